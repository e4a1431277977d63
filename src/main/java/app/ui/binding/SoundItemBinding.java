/*
 * Binds the item_sound layout, a cell of Home's sound grid. inflate creates the views once, and
 * callers reach the icon, the name and the selection mark through the public fields instead of
 * looking them up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.elnetra.featuremain.R;

/**
 * item_sound (a cell of Home's sound grid): the sound's icon and name, and the mark of the selected sound.
 */
public final class SoundItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootItemSound;
    public final AppCompatImageView ivIconSound;
    public final AppCompatImageView ivSelected;
    public final MaterialTextView tvNameSound;

    public SoundItemBinding(LinearLayoutCompat rootItemSound, AppCompatImageView ivIconSound,
            AppCompatImageView ivSelected, MaterialTextView tvNameSound) {
        this.rootItemSound = rootItemSound;
        this.ivIconSound = ivIconSound;
        this.ivSelected = ivSelected;
        this.tvNameSound = tvNameSound;
    }

    @Override
    public final View getRoot() {
        return rootItemSound;
    }

    /**
     * attachToParent is passed straight to the inflater, so with true the new view is added to
     * parent.
     */
    public static SoundItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sound, parent, attachToParent);
        // The root must be a LinearLayoutCompat for the cast, and the three children are found by
        // id below it. The type of each generic findViewById result is taken from the matching
        // constructor parameter.
        return new SoundItemBinding((LinearLayoutCompat) root, root.findViewById(R.id.ivIconSound),
                root.findViewById(R.id.ivSelected), root.findViewById(R.id.tvNameSound));
    }
}
