/*
 * Extracts the rspauth directive from a digest authorization response: the constructor runs
 * DigestParser over the payload, then scans its parameters, and getResponseAuth returns null when
 * parsing fails or no rspauth is present.
 */
package auth.digest;

import auth.error.AuthException;

import java.util.Iterator;

/**
 * Represent a digest authorization response.
 *
 */
class DigestResponse {

    private String responseAuth = null;

    DigestResponse(byte[] payload) {
        DigestParser parser = new DigestParser(payload);
        try {
            parser.parse();
            parse(parser);
        } catch (AuthException e) {

        }
    }

    @SuppressWarnings("unchecked")
    void parse(DigestParser parser_) throws AuthException {

        Iterator<DigestParam> params = parser_.getParams();
        while (params.hasNext()) {
            DigestParam param = params.next();
            // Matching is case-sensitive; with several rspauth parameters the last one wins.
            if (param.getName().equals("rspauth")) {
                responseAuth = param.getValue();
            }
        }

        if (responseAuth == null) {
            throw new AuthException("Missing response-auth directive.");
        }
    }

    public String getResponseAuth() {
        return responseAuth;
    }

}
