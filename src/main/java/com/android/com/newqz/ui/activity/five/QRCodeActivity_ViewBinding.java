/*
 * Connects a QRCodeActivity to its inflated layout. The constructor finds the eight bound views in
 * source and stores them in the activity's fields. It also makes each of the five clickable views,
 * save and the four previews, call the single onClick(View), which tells them apart by id. unbind
 * clears those fields, detaches the listeners and can run only once.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * The clickable views are also kept here, because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  private View saveView;

  private View preview1View;

  private View preview2View;

  private View preview3View;

  private View preview4View;

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onClick'");
    target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    saveView = view;
    // DebouncingOnClickListener drops taps that follow too soon after one it has just handled, so
    // a quick double tap on save does not run the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background and QR views take no clicks; applyPreviewStyle changes their image and
    // margins.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvQrCode1 = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_1, "field 'mIvQrCode1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_preview_1, "field 'mIvPreview1' and method 'onClick'");
    target.mIvPreview1 = Utils.castView(view, R.id.iv_preview_1, "field 'mIvPreview1'", ImageView.class);
    preview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_2, "field 'mIvPreview2' and method 'onClick'");
    target.mIvPreview2 = Utils.castView(view, R.id.iv_preview_2, "field 'mIvPreview2'", ImageView.class);
    preview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_3, "field 'mIvPreview3' and method 'onClick'");
    target.mIvPreview3 = Utils.castView(view, R.id.iv_preview_3, "field 'mIvPreview3'", ImageView.class);
    preview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_4, "field 'mIvPreview4' and method 'onClick'");
    target.mIvPreview4 = Utils.castView(view, R.id.iv_preview_4, "field 'mIvPreview4'", ImageView.class);
    preview4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The poster container, bound last, is what saveQrCodeImage captures as the saved image.
    target.mRlSaveContent = Utils.findRequiredViewAsType(source, R.id.rl_save_content, "field 'mRlSaveContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSave = null;
    target.mIvBg = null;
    target.mIvQrCode1 = null;
    target.mIvPreview1 = null;
    target.mIvPreview2 = null;
    target.mIvPreview3 = null;
    target.mIvPreview4 = null;
    target.mRlSaveContent = null;

    // Removing each listener also drops that listener's reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    preview1View.setOnClickListener(null);
    preview1View = null;
    preview2View.setOnClickListener(null);
    preview2View = null;
    preview3View.setOnClickListener(null);
    preview3View = null;
    preview4View.setOnClickListener(null);
    preview4View = null;
  }
}
