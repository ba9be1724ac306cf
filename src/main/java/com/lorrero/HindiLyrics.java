/*
 * A tab fragment that inflates the Hindi lyrics layout and, when its lyric panel is tapped, opens
 * HindiLyricsActivity from the hosting activity.
 */
package com.lorrero;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HindiLyrics extends Fragment {
    ImageView backBtn;
    RelativeLayout hindiLyricFrg;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.hindi_lyrics_frh_tab,container,false);
        backBtn = (ImageView) view.findViewById(R.id.backBtn);
        hindiLyricFrg = (RelativeLayout) view.findViewById(R.id.hindiLyricFrg);
        hindiLyricFrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), HindiLyricsActivity.class);
                getActivity().startActivity(myIntent);

            }
        });

        return view;
    }
}
