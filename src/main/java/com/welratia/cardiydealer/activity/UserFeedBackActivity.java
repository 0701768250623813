/*
 * Collects free-text feedback and posts it with the saved login token. The token is read once in
 * onCreate. The send button rejects empty text with a toast, then posts the content with an empty
 * third argument. An error value of "0" in the reply closes the screen. A missing body, a failure
 * to read the body or a network failure shows the send-error toast and keeps the screen open.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFeedBackActivity extends SwipeBackActivity {
	private Button mBtnBack, mBtnSend;
	private TextView textHeadTitle;
	private EditText mFeedBack;
	/**
	 * Read once when the screen is created; an empty string is used if no token was saved.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		token=FacilitySharedPreferences.getInstance().getString("token", "");
		initView();
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		mBtnSend = (Button) findViewById(R.id.send);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		mFeedBack=(EditText) findViewById(R.id.user_text);
		textHeadTitle.setText(R.string.user_feedback);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UserFeedBackActivity.this.finish();
			}
		});
		mBtnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String content = mFeedBack.getText().toString();
				// Only empty text is rejected; text made of spaces passes and is sent.
				if (content==null || content.isEmpty()){
					Toast.makeText(UserFeedBackActivity.this, getString(R.string.content_null), Toast.LENGTH_SHORT).show();
					return;
				}
				sendFeedBack(content);
			}
		});
	}

	private void sendFeedBack(String content){
		CarRetrofitManager manager = CarRetrofitManager.builder();
		// A null manager from builder() is reported as no network connection.
		if(manager == null){
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		}
		else{
			// The third argument is always an empty string.
			Call<ResponseBody> call = manager.feedBack(token, content, "");
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> paramCall, Response<ResponseBody> paramResponse) {
					try{
						if(paramResponse.body()!=null){
							String jsonStr = paramResponse.body().string();
							JSONObject jsonData = JSON.parseObject(jsonStr);
							String error = jsonData.getString("error");
							// Any other error value, or a missing error field, leaves the screen
							// open with no message.
							if(error!=null && error.equals("0")){
								UserFeedBackActivity.this.finish();
							}
						}
						else{
							Toast.makeText(UserFeedBackActivity.this, getString(R.string.send_error), Toast.LENGTH_SHORT).show();
						}
					}catch (IOException ex){
						// A failure to read the reply body is logged and reported, and the screen
						// stays open.
						ex.printStackTrace();
						Toast.makeText(UserFeedBackActivity.this, getString(R.string.send_error), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> paramCall, Throwable paramThrowable) {
					Toast.makeText(UserFeedBackActivity.this, getString(R.string.send_error), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * The lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
