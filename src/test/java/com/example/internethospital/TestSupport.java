package com.example.internethospital;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import hospital.server.HospitalServer;

/** Test helpers: the server stand-in in this JVM, and waiting for the app's background requests. */
public class TestSupport {

	/** Starts the server stand-in once per JVM on a free port, unless server.url already names one. */
	public static synchronized void startServer() {
		// Only the first call starts a server, on a free port; a server.url set beforehand is used
		// as it is.
		if (System.getProperty("server.url") == null) {
			System.setProperty("server.url", HospitalServer.start(0).getUrl());
		}
	}

	/** Runs the main looper until the condition holds (requests answer on background threads). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Each round idles the main looper so callbacks posted from background threads run, then
		// sleeps 20 ms; after 15 s the test fails.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Runs task with server.url set to url, then points it back at the stand-in. */
	public static void withServerUrl(String url, Callable<?> task) throws Exception {
		// The previous value comes back even if the task throws.
		String server = System.getProperty("server.url");
		System.setProperty("server.url", url);
		try {
			task.call();
		} finally {
			System.setProperty("server.url", server);
		}
	}

	/** An origin on this machine where nothing listens, so requests to it fail. */
	public static String closedOrigin() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort();
		}
	}

	/** Detaches and attaches a fragment, so that its view is built again on the same instance. */
	public static void rebuildView(FragmentManager fm, Fragment fragment) {
		// Each commit is executed at once, so the detach completes before the attach and the view
		// is built anew.
		fm.beginTransaction().detach(fragment).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(fragment).commit();
		fm.executePendingTransactions();
	}

	/** Builds the activity an intent starts, checking that it is of class cls. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Text of the latest toast, a plain one or ToastUtil.ShowMsg's own view. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// A toast carrying its own view is read through toast_msg; otherwise the text the shadow
		// recorded is returned.
		if (toast != null && toast.getView() != null) {
			return text(toast.getView(), R.id.toast_msg);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden view hides its whole subtree; empty TextViews add nothing; order is depth
		// first.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

}
