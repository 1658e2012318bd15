/*
 * Decodes the file named by an image source into a drawable sized to the bitmap, which Html then
 * places inline in the text.
 */
package com.ixmevio.ti100.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Loads an <img src> of the question HTML from the course images folder
 * (ServerRequests.getImagesPath(), where the image zip is unpacked).
 */
public final class HtmlImageGetter implements Html.ImageGetter {
	private final Context context;

	public HtmlImageGetter(Context context) {
		this.context = context;
	}

	/**
	 * Returns null for a missing or undecodable file; Html then shows its placeholder.
	 */
	@Override
	public Drawable getDrawable(String source) {
		// The source is appended to the folder path exactly as written, with no separator added,
		// so it has to be a file name relative to that folder.
		Bitmap bitmap = BitmapFactory.decodeFile(ServerRequests.getImagesPath() + source);
		if (bitmap == null) {
			return null;
		}
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		// Html draws an inline image at its drawable's bounds, so unset bounds would give a 0-by-0
		// image. BitmapDrawable's intrinsic size is the bitmap size scaled for the screen density.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
