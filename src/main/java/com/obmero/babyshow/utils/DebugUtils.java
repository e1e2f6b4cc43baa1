/*
 * Turns a Throwable's message, cause and stack frames into text, and shows text or a formatted
 * Throwable in a dialog. The View overloads and the overload without a context first resolve a
 * Context, from the view or from Global.getContext(). The Throwable overloads format the stack
 * before they delegate to the text overload, which builds and shows the AlertDialog.
 */
package com.obmero.babyshow.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.obmero.babyshow.Global;

public class DebugUtils {
	public static void error(String tag, String message) {
	}

	public static void error(String tag, Throwable throwable) {
		// Each frame becomes "Class.method in N"; the cause is appended through string conversion,
		// so a missing cause reads "null".
		StackTraceElement[] traceElements = throwable.getStackTrace();
		StringBuilder sb = new StringBuilder();
		sb.append("error message:").append(throwable.getMessage()).append("\n");
		sb.append("caused by:").append(throwable.getCause()).append("\n");
		for (StackTraceElement traceElement : traceElements) {
			sb.append(traceElement.getClassName()).append(".").append(traceElement.getMethodName()).append(" in ")
					.append(traceElement.getLineNumber()).append("\n");
		}
		error(tag, sb.toString());
	}

	/**
	 * Walks the throwable and only one level of cause, indenting each frame with a tab; deeper
	 * causes are not listed.
	 */
	public static String getErrorMsg(Throwable throwable) {
		StackTraceElement[] traceElements = throwable.getStackTrace();
		StringBuilder sb = new StringBuilder();
		sb.append("caused by:").append(throwable).append("\n");
		for (StackTraceElement s : traceElements) {
			sb.append("\t").append(s.getClassName()).append(".").append(s.getMethodName()).append(" in ")
					.append(s.getLineNumber()).append("\n");
		}

		if (throwable.getCause() != null) {
			sb.append("caused by:").append(throwable.getCause()).append("\n");
			traceElements = throwable.getCause().getStackTrace();
			for (StackTraceElement s : traceElements) {
				sb.append("\t").append(s.getClassName()).append(".").append(s.getMethodName()).append(" in ")
						.append(s.getLineNumber()).append("\n");
			}
		}
		return sb.toString();
	}

	public static void print(String tag, String message) {
	}

	public static void showMessage(Context context, CharSequence title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Back presses and outside touches cannot dismiss this dialog, so the Yes button is how it
		// closes; AlertDialog buttons dismiss after their listener runs.
		builder.setCancelable(false).setPositiveButton("Yes", new CancelDialogListener());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.create().show();
	}

	public static void showMessage(Context context, CharSequence title, Throwable throwable) {
		StringBuilder sb = new StringBuilder();
		// A null throwable still shows a dialog, with an empty message.
		if (throwable != null) {
			StackTraceElement[] traceElements = throwable.getStackTrace();
			sb.append("caused by:").append(throwable).append("\n");
			for (StackTraceElement traceElement : traceElements) {
				sb.append(traceElement.getClassName()).append(".").append(traceElement.getMethodName()).append(" in ")
						.append(traceElement.getLineNumber()).append("\n");
			}
		}

		showMessage(context, title, sb.toString());
	}

	public static void showMessage(View view, CharSequence title, CharSequence message) {
		showMessage(view.getContext(), title, message);
	}

	public static void showMessage(View view, CharSequence title, Throwable throwable) {
		showMessage(view.getContext(), title, throwable);
	}

	public static void showMessage(CharSequence title, CharSequence message) {
		showMessage(Global.getContext(), title, message);
	}
}
