/*
 * Hosts a web page in a titled screen and links it to the app. Navigations stay inside the
 * WebView, except a URL containing the close marker. That URL posts an address-changed
 * MessageEvent, opens the withdrawal application screen when isWithdrawal is set, and finishes. A
 * file input on the page opens either the app's image picker or the camera for video, once CAMERA
 * and WRITE_EXTERNAL_STORAGE are granted. The stored filePathCallback is answered from
 * onActivityResult, or with null when the choice is cancelled or permission is refused.
 */
package com.zalnono.mystore.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalnono.common.bean.PathItem;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityCommonWebBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common2.RouteConstants;
import app.common.util.CommonUtil;
import app.common2.FileUtils;
import app.router.Router;
import app.core.store.config.WebUrlConstants;
import app.navigation.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CommonWebActivity extends BaseActivity {

    public ActivityCommonWebBinding binding;
    /**
     * Set by onShowFileChooser; the page's file input waits on it until it receives Uris or null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Request codes that route results in onActivityResult and onRequestPermissionsResult.
     */
    public static final int REQUEST_IMAGE_PICK = 10003;
    public static final int REQUEST_VIDEO_CAPTURE = 10004;
    public static final int REQUEST_PERMISSION = 10005;
    /**
     * Remembers which chooser path is waiting on a permission request, so
     * onRequestPermissionsResult can resume it.
     */
    private boolean pendingImagePick;
    public boolean isWithdrawal;//由签约过来的，点击关闭需要
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        CommonUtil.clearWebCache();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_withdrawal_sign_contract));
        // When true, closing through the close URL opens the withdrawal application screen before
        // finishing.
        isWithdrawal=getIntent().getBooleanExtra("isWithdrawal", false);
        initWebView();
        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    private void initWebView() {
        CommonUtil.configureWebSettings(binding.webView.getSettings());
        // Both shouldOverrideUrlLoading overloads apply the same rule. Returning true after
        // loadUrl keeps each navigation in this WebView, and a URL containing CLOSE_URL ends the
        // screen instead.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("qtest","old---"+url);
                // The MessageEvent is posted before finish, so subscribers learn of the address
                // change.
                if(!TextUtils.isEmpty(url)&&url.contains(WebUrlConstants.CLOSE_URL)) {
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setAddressChanged(true);
                    EventBus.getDefault().post(messageEvent);
                    if(isWithdrawal) ActivityNavigator.openApplyWithdrawal(CommonWebActivity.this, false, 0, null, null);
                    finish();
                }else view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("qtest","new---"+request.getUrl().toString());
                if(!TextUtils.isEmpty(request.getUrl().toString())&& request.getUrl().toString().contains(WebUrlConstants.CLOSE_URL)) {
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setAddressChanged(true);
                    EventBus.getDefault().post(messageEvent);
                    if(isWithdrawal) ActivityNavigator.openApplyWithdrawal(CommonWebActivity.this, false, 0, null, null);
                    finish();
                }else view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.d("web", "onShowFileChooser: ");
                // Held until it is answered; each result path sends a value and
                // clears it.
                CommonWebActivity.this.filePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if(acceptTypes.length>0) {
                    pendingImagePick = acceptTypes[0].equals("image/*");
                    if(pendingImagePick) {
                        openImagePicker();
                    } else {
                        openVideoCapture();
                    }
                } else {
                    cancelFileChooser();
                }
                // Returning true means the app takes over the callback, so each branch has to
                // answer it eventually.
                return true;
            }


        });
        // Loads the URL passed in the webUrl extra.
        binding.webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    private void openImagePicker() {
        // When permission is missing, checkPermissions has either requested it, to be resumed in
        // onRequestPermissionsResult, or the chooser is cancelled here because a camera rationale
        // should be shown.
        if(checkPermissions()) {
            HashMap<String,Object> params=new HashMap<>();
            // Picker options ask for a single image with no videos.
            params.put("is_only_picker",true);
            params.put("is_need_video",false);
            params.put("limit_size",1);
            Router.openForResult(RouteConstants.IMAGE_PICKER,this,params,REQUEST_IMAGE_PICK);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            cancelFileChooser();
        }
    }

    /**
     * Answers the page with null so its file input stays empty, then drops the callback; does
     * nothing when none is pending.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void openVideoCapture() {
        if(checkPermissions()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Limits the recording to 5 seconds at quality 1, the higher of the two MediaStore
            // levels.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            cancelFileChooser();
        }
    }

    @Override
    public void initView() {
        // Inflates the layout and binds the title bar from the same root before setting it as
        // content.
        binding = ActivityCommonWebBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Otherwise it
     * returns false, requesting both first unless the system says a camera rationale should be
     * shown.
     */
    public boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED ) {
            return true;
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            // The picker returns its selection as PathItem entries under choose_img_item, and each
            // path is parsed into a Uri for the page.
            List<PathItem> photos = data.getParcelableArrayListExtra("choose_img_item");
            Uri[] results = new Uri[photos.size()];
            for (int i = 0; i < photos.size(); i++) {
                results[i] = Uri.parse(photos.get(i).path);
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else if(requestCode == REQUEST_IMAGE_PICK){
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            // A video result with no waiting callback is ignored.
            if(filePathCallback==null) {
                return;
            }
            Uri result = data != null && resultCode == RESULT_OK? data.getData() : null;
            if(result != null) {
                // The content Uri from the camera is resolved to a file path and returned as a
                // file Uri; an empty path answers null.
                String path= FileUtils.getFilePath(this,result);
                if(TextUtils.isEmpty(path)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }else{
                    Uri uri= Uri.fromFile(new File(path));
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                    filePathCallback = null;
                }
            }else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        if (binding.webView != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION ) {
            // Starts false for an empty result array, which counts as refused, and any denied
            // entry also refuses.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                cancelFileChooser();
            } else if (pendingImagePick) {
                openImagePicker();
            } else {
                openVideoCapture();
            }
        }
    }
}
