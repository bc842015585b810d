/*
 * Shows a dialog for entering or editing a piece of text and its colour. A static show call packs
 * the starting text and colour into the fragment arguments, and onViewCreated reads them back into
 * the edit box and textColor. A horizontal colour strip reports picks through TextColorListener,
 * and the done button hands off to TextSubmitClickListener; both are given this fragment. The soft
 * keyboard is forced open as the view is built.
 */
package com.melnerio.photoeditor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The text dialog: an edit box, a colour strip and a done button. Done hands non-empty text and
 * the chosen colour to textInputListener.
 */
public class TextEditorDialogFragment extends DialogFragment {

    private static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    /**
     * Arguments are kept when the fragment is re-created, so the starting text and colour travel
     * through them rather than through fields.
     */
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    EditText material_text_view;
    /**
     * Starts as the colour passed to show.
     */
    int textColor;
    InputMethodManager inputMethodManager;
    TextInputListener textInputListener;

    /**
     * Opens the dialog for new text, in white.
     */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white));
    }

    /**
     * Opens the dialog holding inputText in colorCode, e.g. to edit text already on the photo.
     */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        // show only queues the fragment transaction, so the view and its fields do not exist yet
        // when this returns; callers can still set the listener on the returned fragment.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * The listener is not part of the arguments, so it has to be set on each instance, for example
     * right after show returns.
     */
    public void setOnTextEditorListener(TextInputListener textInputListener) {
        this.textInputListener = textInputListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        material_text_view = view.findViewById(R.id.material_text_view);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        RecyclerView colorList = view.findViewById(R.id.rvTextColors);
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setOnColorSelectedListener(new TextColorListener(this));
        colorList.setAdapter(colorPickerAdapter);
        material_text_view.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        textColor = getArguments().getInt(EXTRA_COLOR_CODE);
        material_text_view.setTextColor(textColor);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        view.findViewById(R.id.txtDone).setOnClickListener(new TextSubmitClickListener(this));
    }
}
