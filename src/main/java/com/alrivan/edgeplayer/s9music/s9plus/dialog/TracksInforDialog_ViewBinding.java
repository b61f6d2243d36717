/*
 * Binds a TracksInforDialog's seven CustomTextView fields and its OK button to views looked up
 * under a source view, and undoes that binding in unbind. The one-argument constructor uses the
 * dialog window's decor view as the source, so the dialog's content must be set before binding.
 * Clicks on the OK button reach target.click() through a DebouncingOnClickListener. Binding must
 * happen before unbind, and unbind works only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class TracksInforDialog_ViewBinding implements Unbinder {
  private TracksInforDialog target;

  /**
   * Kept only so unbind can remove the click listener from the button later.
   */
  private View btnOkView;

  @UiThread
  public TracksInforDialog_ViewBinding(TracksInforDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TracksInforDialog_ViewBinding(final TracksInforDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view is not a
    // CustomTextView; the quoted text names the field in that error.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvPath'", CustomTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvName'", CustomTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvSize'", CustomTextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_file_length, "field 'tvLength'", CustomTextView.class);
    target.tvSamplingRate = Utils.findRequiredViewAsType(source, R.id.tv_file_samplingrate, "field 'tvSamplingRate'", CustomTextView.class);
    target.tvBitRate = Utils.findRequiredViewAsType(source, R.id.tv_file_bitrate, "field 'tvBitRate'", CustomTextView.class);
    target.tvFileFormat = Utils.findRequiredViewAsType(source, R.id.tv_file_format, "field 'tvFileFormat'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    btnOkView = view;
    // The anonymous listener captures target, so the button holds a reference to the dialog until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TracksInforDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind hit the check above and
    // throw instead of running twice.
    this.target = null;

    target.tvPath = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvLength = null;
    target.tvSamplingRate = null;
    target.tvBitRate = null;
    target.tvFileFormat = null;

    // Removing the listener drops the button's reference to the dialog captured in the listener.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
