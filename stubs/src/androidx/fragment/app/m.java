// Stand-in for the minified androidx Fragment, on top of the framework's android.app.Fragment:
// onCreate -> A, onCreateView -> B, onDestroyView -> E, onActivityResult -> y,
// onRequestPermissionsResult -> H; g() activity, t() resources, i arguments, b0 start for result,
// v host while attached, h the fragment's id, o() its fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.CompatActivity;

public class m extends Fragment {
    public Bundle i;
    public boolean F;
    public v_2 v;
    public String h = "m" + System.identityHashCode(this);

    public void A(Bundle savedInstanceState) {
    }

    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void E() {
    }

    public void y(int requestCode, int resultCode, Intent data) {
    }

    public void H(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final Activity g() {
        return getActivity();
    }

    public final Resources t() {
        return getResources();
    }

    public final void b0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public final y_2 o() {
        return ((CompatActivity) getActivity()).getHostFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        v = new v_2(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        v = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getArguments();
        A(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        E();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        y(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        H(requestCode, permissions, grantResults);
    }
}
