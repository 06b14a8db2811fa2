/*
 * Relays one broadcast action to MessageService. When the action is
 * "com.ralsadex.messagebox.dialog", it reads the isPopWindowRequest flag and the imgSrc string
 * from the intent, then starts the service with an explicit intent carrying the same action and
 * both extras. Any other action is logged and ignored.
 */
package com.ralsadex.messagebox_core.receiver;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.service.MessageService;

import org.ralsadex.ttvs.BroadcastListener;

public class PopWindowReceiver implements BroadcastListener {

    @Override
    public void onBroadcast(Context context, Intent intent) {
        // A null intent returns at once, before anything is logged.
        if (null == intent) {
            return;
        }
        String action = "";
        try {
            action = intent.getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("action:" + action);
        // Because the literal is on the left, a null action from getAction simply fails the match.
        if ("com.ralsadex.messagebox.dialog".equals(action)) {
            Logger.debug("receive pop window request");
            boolean isPopWindowRequest = false;
            try {
                // Defaults to false when the extra is missing or reading it throws; each extra has
                // its own try, so a failure on one still lets the other be read.
                isPopWindowRequest = intent.getBooleanExtra("isPopWindowRequest", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String imgSrc = "";
            try {
                // getStringExtra returns null for a missing extra, which replaces the "" default,
                // so the service may receive a null imgSrc.
                imgSrc = intent.getStringExtra("imgSrc");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.info("isPopWindowRequest: " + isPopWindowRequest + " imgSrc: " + imgSrc);

            // Forward the request to the message service
            Intent messageService = new Intent(context, MessageService.class);
            messageService.setAction(action);
            messageService.putExtra("isPopWindowRequest", isPopWindowRequest);
            messageService.putExtra("imgSrc", imgSrc);
            context.startService(messageService);
        }
    }
}
