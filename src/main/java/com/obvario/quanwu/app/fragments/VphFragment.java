package com.obvario.quanwu.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvario.quanwu.app.R;

/**
 * A page of the Vipshop (唯品会) channel for the category given in the arguments pid, name and sort.
 */
public class VphFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vph, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_vph_name)).setText(args == null ? "" : args.getString("name"));
        return view;
    }
}
