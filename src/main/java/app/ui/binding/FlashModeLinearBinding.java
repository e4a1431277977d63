/*
 * Binds a flash-mode chooser whose root is a plain LinearLayout. bind looks up two buttons, five
 * radio options, the radio group and a label in a set order, then wraps all but the label in a new
 * binding. The first missing view ends the search with a NullPointerException naming it, and
 * getRoot returns the cast root afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resource.ViewIds;

/**
 * Shares its fields and lookup order with FlashModeBinding; only the root type differs, so each
 * class must be bound to a layout whose root type matches.
 */
public final class FlashModeLinearBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final AppCompatRadioButton defaultRadio;
    public final AppCompatRadioButton discoRadio;
    public final AppCompatRadioButton heartbeatRadio;
    public final AppCompatRadioButton sosRadio;
    public final AppCompatRadioButton ticktockRadio;
    public final RadioGroup flashModeGroup;

    public FlashModeLinearBinding(LinearLayout rootLayout, MaterialButton cancelButton, MaterialButton saveButton,
            AppCompatRadioButton defaultRadio, AppCompatRadioButton discoRadio,
            AppCompatRadioButton heartbeatRadio, AppCompatRadioButton sosRadio, AppCompatRadioButton ticktockRadio,
            RadioGroup flashModeGroup) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.defaultRadio = defaultRadio;
        this.discoRadio = discoRadio;
        this.heartbeatRadio = heartbeatRadio;
        this.sosRadio = sosRadio;
        this.ticktockRadio = ticktockRadio;
        this.flashModeGroup = flashModeGroup;
    }


    /**
     * The nested null checks make the search strictly sequential: a view is looked up only once
     * every view before it has been found.
     */
    public static FlashModeLinearBinding bind(View rootView) {
        // id is reassigned before every lookup, so at the throw it names the view that failed. If
        // only tv_flash_mode_label is absent, the eight earlier views are found, id becomes that
        // label's id, and its name appears in the message.
        int id = ViewIds.bt_cancel;
        MaterialButton btCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btCancel != null) {
            id = ViewIds.bt_save;
            MaterialButton btSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btSave != null) {
                id = ViewIds.rb_default;
                AppCompatRadioButton rbDefault = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                if (rbDefault != null) {
                    id = ViewIds.rb_disco;
                    AppCompatRadioButton rbDisco = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (rbDisco != null) {
                        id = ViewIds.rb_heartbeat;
                        AppCompatRadioButton rbHeartbeat = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (rbHeartbeat != null) {
                            id = ViewIds.rb_sos;
                            AppCompatRadioButton rbSos = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (rbSos != null) {
                                id = ViewIds.rb_ticktock;
                                AppCompatRadioButton rbTicktock = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                                if (rbTicktock != null) {
                                    id = ViewIds.rg_flash_mode;
                                    RadioGroup rgFlashMode = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                    if (rgFlashMode != null) {
                                        id = ViewIds.tv_flash_mode_label;
                                        // Required like the others, but the label is only checked
                                        // here and then not stored.
                                        MaterialTextView tvFlashModeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvFlashModeLabel != null) {
                                            // Casting rootView to LinearLayout throws
                                            // ClassCastException for any other root type.
                                            return new FlashModeLinearBinding((LinearLayout) rootView, btCancel, btSave, rbDefault, rbDisco, rbHeartbeat, rbSos, rbTicktock, rgFlashMode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the last id tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
