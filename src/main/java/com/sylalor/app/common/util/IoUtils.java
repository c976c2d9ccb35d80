/*
 * Reads and writes whole files as UTF-8 text and copies an asset into a file. saveFile and
 * copyAssets create missing parent folders first. readString and copyAssets move bytes through
 * copy, which uses an 8 KB buffer. Failures are handled differently: saveFile throws
 * IllegalStateException, readString logs through Timber and returns null, and copyAssets logs and
 * returns false.
 */
package com.sylalor.app.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import timber.log.Timber;

/**
 * File helpers. Text is UTF-8.
 */
public class IoUtils {
	/**
	 * One Charset shared by writing and reading, so text written by saveFile decodes back
	 * unchanged in readString.
	 */
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static File fromFilesDir(Context context, String relativePath) {
		return new File(context.getFilesDir(), relativePath);
	}

	/**
	 * Creates missing parent folders. Failures are thrown as RuntimeException.
	 */
	public static void saveFile(File file, String text) {
		File parent = file.getParentFile();
		// getParentFile is null for a bare file name, which needs no folder; the isDirectory check
		// stops mkdirs from being called for a folder that already exists.
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IllegalStateException("Cannot create " + parent);
		}
		try {
			// FileOutputStream truncates an existing file, so the text replaces the old content.
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes(UTF_8));
			} finally {
				// Closing in finally releases the file even when write throws; an IOException from
				// close is also reported as a write failure.
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + file, e);
		}
	}

	/**
	 * Null if the file cannot be read.
	 */
	public static String readString(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The whole file is buffered before decoding, so a multibyte UTF-8 character split
				// across two reads still decodes correctly.
				copy(in, out);
				return new String(out.toByteArray(), UTF_8);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing file lands here too, because FileNotFoundException is an IOException.
			Timber.w(e, "Cannot read %s", file);
			return null;
		}
	}

	/**
	 * Copies an asset to dest, replacing it; false on failure.
	 */
	public static boolean copyAssets(AssetManager assets, String assetName, File dest) {
		File parent = dest.getParentFile();
		if (parent != null && !parent.isDirectory()) {
			// The mkdirs result is ignored; if the folder could not be made, FileOutputStream
			// throws and the method returns false.
			parent.mkdirs();
		}
		try {
			InputStream in = assets.open(assetName);
			try {
				OutputStream out = new FileOutputStream(dest);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			Timber.w(e, "Cannot copy asset %s", assetName);
			return false;
		}
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Each read hands back up to 8192 bytes and only those n bytes are written; a 20000-byte
		// stream is written as 8192, 8192 and 3616. Neither stream is flushed or closed here.
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
