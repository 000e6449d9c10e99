/*
 * Shows an HTML fragment given at creation by wrapping it in a complete page and loading that page
 * into the inherited WebView, not a URL.
 */
package com.tj.tjweb;

import android.os.Bundle;

/**
 * 富文本 Fragment：把给定的 HTML 片段显示在网页里
 */
public class WebRichTextFragment extends WebLinkFragment {
    private static final String ARG_RICH_TEXT = "rich_text";

    public static WebRichTextFragment newInstance(String richText) {
        WebRichTextFragment fragment = new WebRichTextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RICH_TEXT, richText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void load() {
        // The meta tags render the fragment as UTF-8 at device width, and the style shrinks wide
        // images to the page width while keeping their proportions; a missing argument gives an
        // empty body.
        String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + getArguments().getString(ARG_RICH_TEXT, "") + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
