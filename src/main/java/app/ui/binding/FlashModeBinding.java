/*
 * Looks up the views of a flash-mode chooser (two buttons, five radio options, their radio group
 * and a label) under a given root and wraps them in a binding. bind checks each child in a fixed
 * order and stops at the first one missing, throwing with that view's resource name. On success it
 * casts the root to LinearLayoutCompat and passes the found views to the constructor, and getRoot
 * then returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resource.ViewIds;

public final class FlashModeBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final AppCompatRadioButton defaultRadio;
    public final AppCompatRadioButton discoRadio;
    public final AppCompatRadioButton heartbeatRadio;
    public final AppCompatRadioButton sosRadio;
    public final AppCompatRadioButton ticktockRadio;
    public final RadioGroup flashModeGroup;

    public FlashModeBinding(LinearLayoutCompat rootLayout, MaterialButton cancelButton, MaterialButton saveButton,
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
     * Each lookup sits one level deeper than the last, so a later view is looked up only when all
     * earlier ones were found.
     */
    public static FlashModeBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails it still names the
        // missing view. For example, if cancel, save and default are found but rb_disco is not, id
        // is rb_disco when control falls out to the throw.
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
                                        // The label must be present for bind to succeed, yet it is
                                        // not passed to the constructor and no field holds it.
                                        id = ViewIds.tv_flash_mode_label;
                                        MaterialTextView tvFlashModeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvFlashModeLabel != null) {
                                            // The root cast throws ClassCastException if the
                                            // layout's root is not a LinearLayoutCompat; the child
                                            // casts likewise throw if a view with that id has
                                            // another type.
                                            return new FlashModeBinding((LinearLayoutCompat) rootView, btCancel, btSave, rbDefault, rbDisco, rbHeartbeat, rbSos, rbTicktock, rgFlashMode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
