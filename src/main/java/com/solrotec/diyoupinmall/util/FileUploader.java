package com.solrotec.diyoupinmall.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * File chooser for a web page's <input type="file">. The hosting activity forwards its activity
 * and permission results to setActivityResult and setRequestPermissionsResult.
 */
public class FileUploader {

    public static final int REQUEST_CODE_CHOOSE_FILE = 0x3f01;
    public static final int REQUEST_CODE_READ_STORAGE = 0x3f02;

    /**
     * Told when the picker opens, or when it waits for the storage permission.
     */
    public interface callBackListner {
        void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity callingActivity);

        void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity callingActivity);
    }

    private Activity activity;
    private callBackListner listener;
    private ValueCallback<Uri[]> filePathCallback;
    private boolean multiple;

    public FileUploader() {
    }

    public void initChooser(WebView webView, Activity activity, callBackListner listener) {
        this.activity = activity;
        this.listener = listener;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The page waits for one answer per request, so an unanswered one is cancelled.
                answer(null);
                filePathCallback = callback;
                multiple = params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    openPicker();
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_STORAGE);
                    listener.pendingOpenedChooserForPermission(callback, activity);
                }
                return true;
            }
        });
    }

    /**
     * Hands the picked files to the page; a cancelled pick gives it null.
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE_FILE) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        answer(result);
    }

    /**
     * Opens the picker once storage may be read; a refusal cancels the page's request.
     */
    public void setRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_READ_STORAGE || filePathCallback == null) {
            return;
        }
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            answer(null);
        }
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
        } catch (ActivityNotFoundException e) {
            // No picker on the device.
            answer(null);
            return;
        }
        listener.onOpenedChooser(filePathCallback, activity);
    }

    /**
     * Gives the page its answer once and forgets the callback.
     */
    private void answer(Uri[] result) {
        if (filePathCallback != null) {
            ValueCallback<Uri[]> callback = filePathCallback;
            filePathCallback = null;
            callback.onReceiveValue(result);
        }
    }
}
