/*
 * Handler that, for a message whose data bundle has num equal to 0, marks one random entry and
 * delivers the owner's prepared batch to nativeListener: feedViews for express ads, adItems
 * otherwise.
 */
package com.my.adpoymer.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Random;

class ReceiveHandler extends Handler {

    final ToutiaoAd owner;

    ReceiveHandler(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bundle = msg.getData();
        int num = bundle.getInt("num");
        // getInt returns 0 for a missing key, so a message without num also triggers delivery.
        if (num == 0) {
            Random rand = new Random();
            // Flag one randomly chosen ad before handing the batch to the listener
            if (owner.adModel.isExpress()) {
                // nextInt throws IllegalArgumentException for a size of 0, so the list must hold
                // at least one item before this message arrives.
                int randInt = rand.nextInt(owner.feedViews.size());
                owner.feedViews.get(randInt).setiLike(true);
                owner.nativeListener.OnAdViewReceived(owner.feedViews);
            } else {
                int randInt = rand.nextInt(owner.adItems.size());
                owner.adItems.get(randInt).setClickEnabled(true);
                owner.nativeListener.onAdReceived(owner.adItems);
            }
        }



    }



}
