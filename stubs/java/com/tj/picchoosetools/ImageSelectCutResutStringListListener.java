// Stand-in for the maker's picchoosetools module (absent from the tree): gets the paths of the picked,
// cut images (empty when nothing was picked).
package com.tj.picchoosetools;

import java.util.List;

public interface ImageSelectCutResutStringListListener {

    void callBack(List<String> imageSelectPathStrings);
}
