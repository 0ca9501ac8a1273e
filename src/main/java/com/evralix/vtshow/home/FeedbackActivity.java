/*
 * Feedback screen. send trims the typed text and refuses an empty one with a hint; otherwise it
 * posts the text through WallpaperApi.sendFeedback. Success needs both an HTTP success status and
 * code 200, and then the screen thanks the user and closes. Any other reply, or a network or parse
 * failure, keeps the screen open with a retry message.
 */
package com.evralix.vtshow.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evralix.vtshow.R;
import com.evralix.vtshow.api.ResponseCallback;
import com.evralix.vtshow.api.WallpaperApi;
import com.evralix.vtshow.api.response.BaseResponse;
import com.evralix.vtshow.base.BaseActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈：把输入的文字发送到服务器。
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.navi_title)
    TextView mTitle;
    @BindView(R.id.feedback_content)
    EditText mContent;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("意见反馈");
    }

    @OnClick(R.id.feedback_send)
    public void send() {
        // Trimming first means text made only of spaces or newlines counts as empty.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        // WallpaperApi posts both callbacks to the main thread, so the toasts and finish run
        // there.
        WallpaperApi.sendFeedback(content, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response response, BaseResponse result) {
                // A parsed reply with any code other than 200, or with a non-success HTTP status,
                // is handled like a failure.
                if (response.isSuccessful() && result.code == 200) {
                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, "出错了，请重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(FeedbackActivity.this, "出错了，请重试。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.navi_back)
    public void pageBack() {
        finish();
    }
}
