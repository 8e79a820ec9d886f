/*
 * Static helpers that inflate the popup preview and horizontal candidate layouts with no parent,
 * so the caller must attach the returned view.
 */
package com.live.keyboard.zombie;

import android.content.Context;
import android.view.View;

public final class ViewExtractor {

    /**
     * returns the popup view
     */
    public static View getPopupView(Context context) {
        return View.inflate(context, R.layout.popup_preview_layout, null);
    }

    /**
     * returns the candidate view
     */
    public static View getCandidateView(Context context) {
        return View.inflate(context, R.layout.horizontal_candidate_view, null);
    }

}
