package auth.digest;

/**
 * The class that represents a digest parameter.
 *
 */
class DigestParam {

    private String name;
    private String value;

    /**
     * The line argument is accepted but not stored, so a parameter keeps only its name and value.
     */
    DigestParam(String name, String value, int line) {
        this.name = name;
        this.value = value;
    }

    String getName() {
        return name;
    }

    String getValue() {
        return value;
    }
}
