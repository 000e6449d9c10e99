/*
 * Checks runtime permissions and asks for the missing ones through a headless RequestFragment
 * added to the activity's support FragmentManager. request first drops the permissions that are
 * already granted. The fragment stores the callback, the mode and the full permission list. When
 * the system returns, the fragment calls deliver, which re-reads the current state of every
 * permission, reports it one by one or once combined, and then the fragment removes itself. For an
 * activity that is not a FragmentActivity, no request is made and deliver reports the current
 * state at once.
 */
package com.tj.tjbase.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：未授权的权限通过一个无界面的 Fragment 申请，结果回调 PermissionCallBack。
 */
public class PermissionManager {
    private static final String TAG = "tjbase_permission";
    /**
     * Eagerly created, and the constructor is private, so every caller shares this one stateless
     * instance.
     */
    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    private PermissionManager() {
    }

    /** 是否已获得全部权限 */
    public boolean checkPermissions(Activity activity, String... permissions) {
        // Stops at the first permission that is not granted; an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 逐个回调每个权限的结果 */
    public void requestEach(Activity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, false, permissions);
    }

    /** 合并回调一次：全部授权才算授权，权限名以逗号连接 */
    public void requestEachCombined(Activity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, true, permissions);
    }

    /**
     * Shared by requestEach and requestEachCombined; combined only decides whether deliver or the
     * all-granted path calls back once or once per permission.
     */
    private void request(Activity activity, PermissionCallBack callBack, boolean combined, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask, so the callback fires synchronously before request returns, with no
        // fragment involved.
        if (missing.isEmpty()) {
            if (combined) {
                callBack.onGranted(TextUtils.join(",", permissions));
            } else {
                for (String permission : permissions) callBack.onGranted(permission);
            }
            return;
        }
        // Only a FragmentActivity offers the support FragmentManager that the result fragment
        // needs.
        if (!(activity instanceof FragmentActivity)) {
            // 无法接收申请结果，只按当前状态回调
            deliver(activity, callBack, combined, permissions);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(callBack, combined, permissions);
        // The tag gets System.nanoTime so that several concurrent requests each get a distinct
        // tag. The transaction is committed now because Fragment.requestPermissions on the next
        // line throws unless the fragment is already attached to its host.
        fm.beginTransaction().add(fragment, TAG + System.nanoTime()).commitNowAllowingStateLoss();
        // Only the missing permissions are asked for. The fragment still reports on the full list,
        // because deliver re-checks every permission when the result arrives.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /**
     * Ignores the system's grant array and reads each permission's state again. Example, combined,
     * with A granted, B denied with rationale and C denied with never-ask: the call is
     * onDeniedWithNeverAsk("B,C"). Not combined, the same input gives onGranted(A), onDenied(B)
     * and onDeniedWithNeverAsk(C).
     */
    private static void deliver(Activity activity, PermissionCallBack callBack, boolean combined, String[] permissions) {
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                if (!combined) callBack.onGranted(permission);
            } else {
                // A denied permission for which the system no longer wants a rationale shown is
                // treated as "don't ask again".
                boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (!combined) {
                    if (never) callBack.onDeniedWithNeverAsk(permission);
                    else callBack.onDenied(permission);
                }
                denied.add(permission);
                // In combined mode a single never-ask permission turns the whole combined result
                // into onDeniedWithNeverAsk.
                neverAsk |= never;
            }
        }
        if (combined) {
            if (denied.isEmpty()) callBack.onGranted(TextUtils.join(",", permissions));
            else if (neverAsk) callBack.onDeniedWithNeverAsk(TextUtils.join(",", denied));
            else callBack.onDenied(TextUtils.join(",", denied));
        }
    }

    /**
     * 接收申请结果的无界面 Fragment
     */
    public static class RequestFragment extends Fragment {
        private PermissionCallBack callBack;
        private boolean combined;
        private String[] permissions;

        /**
         * Must be called before the fragment is added; the fields stay null until then, and
         * onRequestPermissionsResult skips the callback when callBack is null.
         */
        void setRequest(PermissionCallBack callBack, boolean combined, String[] permissions) {
            this.callBack = callBack;
            this.combined = combined;
            this.permissions = permissions;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            Activity activity = getActivity();
            if (activity != null && callBack != null) {
                deliver(activity, callBack, combined, permissions);
            }
            // Each fragment serves a single request and removes itself afterwards, even when no
            // callback was delivered, so fragments do not pile up in the manager.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
