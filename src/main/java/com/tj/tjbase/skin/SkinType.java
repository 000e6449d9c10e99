/*
 * Lists the available skins, each paired with the package name that getSkinName returns.
 */
package com.tj.tjbase.skin;

/**
 * 皮肤类型。getSkinName 为 assets 里皮肤包的名称；蓝色即应用自带资源（默认皮肤），名称为空。
 */
public enum SkinType {
    SKIN_BLUE("");

    private final String skinName;

    SkinType(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }
}
