/*
 * Login screen: the button starts a Login AsyncTask with the text of the two fields, which builds
 * the query URL and fetches a LoginBean through MyHelper off the main thread, then handles the
 * answer on the main thread. A null bean shows a fixed failure toast, a status other than "1"
 * shows the server's reason, and success stores the token and then either returns it to the caller
 * or opens the url extra with it. url and chose are read once from the starting intent in
 * onCreate.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.nineproject.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixmerex.bean.LoginBean;
import com.ixmerex.util.MyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Logs in with phone and password. The token is saved in "configuration" under "token", as
 * RePaiActivity, ItemClickListener and ItemDetailActivity read it. With extra chose 1
 * (ItemDetailActivity) the token goes back as result 1; otherwise the page in extra url opens
 * with the token.
 */
public class LoginActivity extends Activity {

	private static final String LOGIN_URL = "http://m.shop.example/user/app_login/";

	private ImageView itemlistback = null;
	private EditText loginphone = null;
	private EditText loginpassword = null;
	private Button loginbtn = null;
	/**
	 * Used only when chose is not 1, and in that case it must be non-null, since onPostExecute
	 * calls contains on it.
	 */
	private String url = null;
	/**
	 * A missing extra reads as 0, which selects the open-the-page path after login.
	 */
	private int chose = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		MyHelper.manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();

		Intent it = super.getIntent();
		this.url = it.getStringExtra("url");
		this.chose = it.getIntExtra("chose", 0);

		this.itemlistback = (ImageView) super.findViewById(R.id.itemlistback);
		this.loginphone = (EditText) super.findViewById(R.id.loginphone);
		this.loginpassword = (EditText) super.findViewById(R.id.loginpassword);
		this.loginbtn = (Button) super.findViewById(R.id.loginbtn);

		// Back leaves with no result, so ItemDetailActivity does nothing.
		this.itemlistback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.loginbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read at click time and sent as they are; nothing here checks for
				// empty input.
				new Login().execute(loginphone.getText().toString(), loginpassword.getText().toString());
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	/**
	 * params are the phone and the password. rfmode 1 keeps the answer out of the response cache.
	 */
	class Login extends AsyncTask<String, String, LoginBean> {

		@Override
		protected void onPreExecute() {
			// One login at a time.
			loginbtn.setEnabled(false);
		}

		@Override
		protected LoginBean doInBackground(String... params) {
			try {
				// Both values are URL-encoded so characters such as & or + cannot break the query;
				// for example "a&b" becomes "a%26b".
				String loginurl = LOGIN_URL + "?phone=" + URLEncoder.encode(params[0], "UTF-8")
						+ "&password=" + URLEncoder.encode(params[1], "UTF-8");
				return MyHelper.getLoginBean(1, LoginActivity.this, loginurl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(LoginBean result) {
			// Re-enabled before any early return, so a failed attempt can be retried with the same
			// button.
			loginbtn.setEnabled(true);
			if (result == null) {
				Toast.makeText(LoginActivity.this, "网络连接失败，请稍后再试！", Toast.LENGTH_LONG).show();
				return;
			}
			// With the constant first, a null status is treated as a failure instead of throwing.
			if (!"1".equals(result.getStatus())) {
				Toast.makeText(LoginActivity.this, result.getReason(), Toast.LENGTH_LONG).show();
				return;
			}
			String token = result.getRp_access_token();
			SharedPreferences.Editor edit = getSharedPreferences("configuration", Context.MODE_PRIVATE).edit();
			edit.putString("token", token);
			// commit writes synchronously, so the token is stored before finish and before the
			// next screen reads it.
			edit.commit();
			if (chose == 1) {
				// ItemDetailActivity checks for result code 1 and appends this extra to its page.
				Intent data = new Intent();
				data.putExtra("url", "&access_token=" + token);
				setResult(1, data);
			} else {
				// The same page RePaiActivity opens when a token exists.
				Intent it = new Intent(LoginActivity.this, ItemDetailActivity.class);
				// The separator depends on the url: "page?a=1" gets "&access_token=" appended,
				// while "page" gets "?access_token=".
				it.putExtra("url", url + (url.contains("?") ? "&" : "?") + "access_token=" + token);
				it.putExtra("title", "");
				it.putExtra("type", 1);
				startActivity(it);
			}
			// Both success paths finish, so back from the opened page does not return to this
			// login form.
			finish();
		}
	}
}
