package com.ac.together;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ac.libs.http.ACServer;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.stubs.server.MobileApiServer;
import com.ac.together.model.User;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs each job against a fresh server stand-in on a free loopback port, the app pointed at it by
 * the ac.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected MobileApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new MobileApiServer(0);
		server.start();
		System.setProperty(ACServer.KEY_SERVER, server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(ACServer.KEY_SERVER);
	}

	/** Runs the main looper until the condition holds (the app's answers arrive through it). */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call() && System.currentTimeMillis() < deadline) {
			main.poll(100);
			main.idle();
		}
		assertTrue("timed out", condition.call());
	}

	/** Sets up state on the server directly: posts a JSON body to /mobile/<name>.do. */
	protected JSONObject post(String name, String json) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(server.getBaseUrl() + "/mobile/" + name + ".do").openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(json.getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return JSONObject.parseObject(answer);
	}

	/** Registers an account on the server and stores it as the app's logged-in user. */
	protected User signIn(String mobile, String lastName) throws Exception {
		post("queryValiCodeForReg", "{\"mobile\":\"" + mobile + "\"}");
		JSONObject reg = post("reg", "{\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile + "@example.com\",\"lastName\":\""
				+ lastName + "\",\"sex\":\"1\",\"pwd\":\"" + ACUtil.encPwd("secret1") + "\"}");
		User user = reg.getObject("data", User.class);
		ACPref.getInstance().putObject(user);
		return user;
	}
}
