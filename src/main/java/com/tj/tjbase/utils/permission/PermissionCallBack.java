package com.tj.tjbase.utils.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallBack {
    /** 已授权 */
    void onGranted(String permission);

    /** 被拒绝（仍可再次申请） */
    void onDenied(String permission);

    /** 被拒绝且选择了不再询问 */
    void onDeniedWithNeverAsk(String permission);
}
