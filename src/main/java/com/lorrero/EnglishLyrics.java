/*
 * A tab fragment that inflates the English lyrics layout and, when its lyric panel is tapped,
 * opens EnglishLyricsActivity from the hosting activity.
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

public class EnglishLyrics extends Fragment {
    ImageView backBtn;
    RelativeLayout englishLyric;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       view = inflater.inflate(R.layout.english_lyrics_frg_tab, container, false);
        backBtn = (ImageView) view.findViewById(R.id.backBtn);
        englishLyric = (RelativeLayout) view.findViewById(R.id.englishLyric);
        englishLyric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), EnglishLyricsActivity.class);
                getActivity().startActivity(myIntent);

            }
        });


        return view;
    }
}
