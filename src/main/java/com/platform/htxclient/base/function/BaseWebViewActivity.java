/*
 * Base activity for pages hosting a WebView. It routes activity results back to the page's pending
 * file-chooser callbacks and to a named JS function. onActivityResult answers whichever
 * ValueCallback field matches the request code, then clears it. Codes 110 and 120 take the picked
 * Uri from the result intent. Codes 1 and 2 read local paths from the "select_result" extra and
 * pass them to FileProcessor, falling back to camera or clip URIs when there are none. Code 10000
 * sends a "result" string to the JS function named by jsCallbackName; setShareCallback and
 * getLocation have empty bodies here.
 */
package com.platform.htxclient.base.function;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lxj.xpopup.core.BasePopupView;

import com.platform.htxclient.base.page.BaseActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yedemo.FileProcessor;
import yedemo.MultiFileProcessedCallback;
import yedemo.SingleFileProcessedCallback;

public class BaseWebViewActivity extends BaseActivity {
    public WebView webView;
    // The views the shared web helpers (the clients, PageHandler) drive; each page looks up its own.
    public ProgressBar progressBar;
    public BasePopupView loadingPopup;
    public QMUIRoundButton retryButton;
    public LinearLayoutCompat networkErrorLayout;

    /**
     * onActivityResult returns early when the matching callback is null. Most branches answer the
     * callback and then set it to null.
     */
    public ValueCallback<Uri> singleFileCallback;
    public ValueCallback<Uri[]> multiFileCallback;
    /**
     * Used only on the REQUEST_SELECT_FILES path when the result intent is null, as the single Uri
     * to report.
     */
    public Uri cameraImageUri;
    public static final int REQUEST_PICK_FILE = 110;
    public static final int REQUEST_PICK_FILES = 120;
    public static final int REQUEST_SELECT_FILE = 1;
    public static final int REQUEST_SELECT_FILES = 2;


    /**
     * Name of the JS function that receives the result for jsResultRequestCode. It is pasted
     * unchanged into a javascript: URL.
     */
    public String jsCallbackName;

    public final int jsResultRequestCode = 10000;

    public void setJsCallbackName(String jsCallbackName){
        this.jsCallbackName = jsCallbackName;
    }

    public int getJsResultRequestCode() {
        return jsResultRequestCode;
    }

    /**
     * The JS function to call once a share has gone out (JsBridge); each page keeps its own.
     */
    public void setShareCallback(String callback) {
    }

    /**
     * The location as JSON to the JS function callback, a new fix when need (JsBridge).
     */
    public void getLocation(boolean need, String callback) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result is non-null only when the activity returned OK with data. Both the pick and the
        // select branches reuse it.
        Uri result = null;
        if(data != null && resultCode == RESULT_OK) {
            result = data.getData();
        }
        if(requestCode == REQUEST_PICK_FILE || requestCode == REQUEST_PICK_FILES) {
            if(requestCode == REQUEST_PICK_FILE) {
                if(singleFileCallback == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    singleFileCallback.onReceiveValue(result);
                } else {
                    singleFileCallback.onReceiveValue(null);
                }
                // Cleared after answering so a later result cannot reach a callback that WebView
                // has already been given a value through.
                singleFileCallback = null;
            } else {
                if(multiFileCallback == null) {
                    return;
                }
                if (resultCode != RESULT_OK) {
                    multiFileCallback.onReceiveValue(null);
                } else {
                    // Only the single getData Uri is wrapped, so the array holds one element.
                    multiFileCallback.onReceiveValue(new Uri[]{result});
                }
                multiFileCallback = null;
            }
        } else if(requestCode == REQUEST_SELECT_FILE || requestCode == REQUEST_SELECT_FILES) {
            if(requestCode == REQUEST_SELECT_FILE) {
                if(singleFileCallback == null) {
                    return;
                }
                File file = null;
                if(data != null && resultCode == RESULT_OK) {
                    // A single select uses only the first path; of two paths, only index 0 becomes
                    // the File.
                    List<String> resultPaths = data.getStringArrayListExtra("select_result");
                    if(resultPaths != null && resultPaths.size() > 0) {
                        file = new File(resultPaths.get(0));
                    }
                }
                if(file != null) {
                    // singleFileCallback is neither answered nor cleared in this branch. This
                    // activity and result go to SingleFileProcessedCallback, which is handed to
                    // FileProcessor.
                    FileProcessor.processFile(context, file, new SingleFileProcessedCallback(this, result));
                } else {
                    // Without a selected path, the plain getData Uri is delivered, or null on
                    // cancel.
                    if(result != null) {
                        singleFileCallback.onReceiveValue(result);
                        singleFileCallback = null;
                    } else {
                        singleFileCallback.onReceiveValue(null);
                        singleFileCallback = null;
                    }
                }
            } else if(requestCode == REQUEST_SELECT_FILES) {
                if(multiFileCallback == null) {
                    return;
                }
                List<File> files = null;
                if(data != null && resultCode == RESULT_OK) {
                    List<String> resultPaths = data.getStringArrayListExtra("select_result");
                    if(resultPaths != null && resultPaths.size() > 0) {
                        // Each path becomes a File in the same order; three paths give a
                        // three-element list.
                        files = new ArrayList<>();
                        for(int i = 0; i < resultPaths.size(); i++) {
                            files.add(new File(resultPaths.get(i)));
                        }
                    }
                }
                if(files != null) {
                    // multiFileCallback stays pending in this branch; MultiFileProcessedCallback
                    // receives this activity.
                    FileProcessor.processFiles(context, files, new MultiFileProcessedCallback(this));
                } else {
                    Uri[] results = null;
                    // No data usually means a camera capture written to cameraImageUri; a
                    // cancelled capture or pick answers null.
                    if(data == null) {
                        if(cameraImageUri != null && resultCode == RESULT_OK) {
                            results = new Uri[]{cameraImageUri};
                        }
                    } else if(resultCode == RESULT_OK) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // ClipData carries multi-item picks, one Uri per item.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        // When both are present, a data string replaces the ClipData array,
                        // leaving a single Uri.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // results stays null for a cancelled capture or pick, which WebView treats as
                    // no selection.
                    multiFileCallback.onReceiveValue(results);
                    multiFileCallback = null;
                }
            }

        }
        // Checked after the file branches rather than as an else. Since 10000 matches none of 110,
        // 120, 1 or 2, only one branch acts.
        if(requestCode==jsResultRequestCode) {
            if(data!=null) {
                if(!TextUtils.isEmpty(data.getStringExtra("result"))){
                    // An empty or missing "result" is skipped. JSONObject.quote wraps the text in
                    // double quotes and escapes it, so with callback name cb a result of a"b is
                    // sent as cb("a\"b").
                    String result1=data.getStringExtra("result");
                    // 将结果作为已转义的字符串字面量传给 JS
                    webView.loadUrl("javascript:"+jsCallbackName+"("+JSONObject.quote(result1)+")");
                }
            }
        }
    }

}
