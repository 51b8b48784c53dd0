/*
 * Wires an ImageAdapter.ViewHolder to its item view: the constructor finds the card and image
 * views by id, stores them in the holder's fields, and sends debounced taps on the image to the
 * holder's onClick. unbind undoes this once by nulling the fields and removing the listener; a
 * second call throws IllegalStateException.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ImageAdapter.ViewHolder target;

  public View viewImage;

  public ImageAdapter$ViewHolder_ViewBinding(final ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.image, "field 'mImageView'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view it was set on.
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;

    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
