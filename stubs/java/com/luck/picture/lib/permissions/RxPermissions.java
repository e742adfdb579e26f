// Stand-in for the RxPermissions helper of the PictureSelector library: request(...) emits true at
// once when every permission is already granted, otherwise asks the user through a headless
// support fragment and emits whether all were granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else if (activity instanceof FragmentActivity) {
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
            } else {
                emitter.onError(new IllegalStateException("RxPermissions needs a FragmentActivity"));
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks once it is attached, reports the answer, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After the activity is re-created these fields are null, so the fragment removes
            // itself and the pending answer is never emitted; RxPermissions retains its fragment
            // across re-creation and still delivers the result.
            if (permissions == null || emitter == null) {
                // Re-created by the system without a pending request.
                remove();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            emitter = null;
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
