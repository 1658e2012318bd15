/*
 * Makes the images in HTML rendered by Html.fromHtml open full screen when tapped. On every
 * closing unknown tag, handleTag scans all the text parsed so far and wraps each image span that
 * has no click span yet. Each click span keeps its image source and builds the file path the same
 * way when it is tapped.
 */
package com.ixmevio.ti100.network;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.ixmevio.ti100.DragImageActivity;

import org.xml.sax.XMLReader;

/**
 * Html calls this for the tags it does not know itself, among them the html and body tags that
 * wrap every text. When a tag closes, each image of the text is made clickable: a tap opens the
 * image full screen in DragImageActivity. The pages set LinkMovementMethod for this.
 */
public final class HtmlTagHandler implements Html.TagHandler {
	private final Context context;

	public HtmlTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// Work happens only on closing tags. The closing body tag comes after all the content, so
		// that pass sees every image.
		if (opening) {
			return;
		}
		for (ImageSpan image : output.getSpans(0, output.length(), ImageSpan.class)) {
			int start = output.getSpanStart(image);
			int end = output.getSpanEnd(image);
			// Every closing tag rescans from the start of the text, so this check keeps an image
			// from getting a second click span on a later pass.
			if (output.getSpans(start, end, ImageClickSpan.class).length == 0) {
				// EXCLUSIVE_EXCLUSIVE keeps the span from growing over text that is inserted at
				// its edges while parsing goes on.
				output.setSpan(new ImageClickSpan(image.getSource()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * An inner class, so onClick can use the outer handler's context to start the activity.
	 */
	private final class ImageClickSpan extends ClickableSpan {
		private final String source;

		ImageClickSpan(String source) {
			this.source = source;
		}

		/**
		 * The image is resolved the same way as in HtmlImageGetter.
		 */
		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, DragImageActivity.class);
			// The extra carries the full file path rather than the bare source.
			intent.putExtra("fileName", ServerRequests.getImagesPath() + source);
			context.startActivity(intent);
		}
	}
}
