/*
 * Shows an alert dialog with a title and body, and on confirm copies the body to the system
 * clipboard as plain text. A short toast then reports success or failure, and any exception inside
 * copy becomes a false return.
 */
package com.ta.dw.tiaobapplication.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.ta.dw.tiaobapplication.R;

public class CopyDialogUtil {

    public static void showCopyDialog(String title, String body, Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.icon_copy).setTitle(title).setMessage(body);
        builder.setPositiveButton("确定", (dialog, which)->{
            // Copying happens only on the positive button, and the dialog closes by itself after
            // either button is pressed.
            if (copy(body, context)){
                ToastUtils.showShort("已复制到剪切板");
            }else {
                ToastUtils.showShort("复制失败，请重试...");
            }
        });
        builder.setNegativeButton("取消",(dialog,which)->{
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Returns true once the clip is set. A null clipboard service causes a NullPointerException,
     * and it, like any exception from setPrimaryClip, is caught and returns false.
     */
    public static boolean copy(String content, Context context){
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        }catch (Exception e){
            return false;
        }

    }

}
