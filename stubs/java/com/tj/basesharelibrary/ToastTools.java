// Stand-in for the maker's basesharelibrary (absent from the tree): its toast helper.
package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
