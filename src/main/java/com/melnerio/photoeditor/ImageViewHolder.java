/*
 * Gallery row holder that looks up its image, check mark, check text and duration views once, when
 * the row is created, so binding can reuse them.
 */
package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder extends RecyclerView.ViewHolder{
	
	public final ImageView imageView;

	final View checkView;

	final TextView checkText;

	final TextView durationText;

	ImageViewHolder(View view)
	{
		super(view);
		imageView = view.findViewById(R.id.imageView1);
		checkView = view.findViewById(R.id.checkView);
		checkText = view.findViewById(R.id.checkTv);
		durationText = view.findViewById(R.id.duration_txt);
    }
}
