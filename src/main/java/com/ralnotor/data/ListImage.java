/*
 * Keeps an ordered table of drawable resource IDs in one static array that other code reads by
 * position; nothing here loads, checks or changes the images.
 */
package com.ralnotor.data;

import com.ralnotor.R;

public class ListImage {

    /**
     * Holds 85 entries: indices 0 to 70 are style1p to style71p, 71 is style100p, 72 is style102p,
     * and 73 to 84 are premium1 to premium12, so index 73 is the first premium image. The final
     * comma closes the list without adding an element. The array is public, static and not final,
     * so any caller can swap it or an entry, and an index of 85 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Integer[] bgImageIds = {R.drawable.style1p, R.drawable.style2p, R.drawable.style3p, R.drawable.style4p,
            R.drawable.style5p, R.drawable.style6p, R.drawable.style7p, R.drawable.style8p, R.drawable.style9p, R.drawable.style10p,
            R.drawable.style11p, R.drawable.style12p, R.drawable.style13p, R.drawable.style14p, R.drawable.style15p, R.drawable.style16p,
            R.drawable.style17p, R.drawable.style18p, R.drawable.style19p, R.drawable.style20p, R.drawable.style21p,
            R.drawable.style22p, R.drawable.style23p, R.drawable.style24p, R.drawable.style25p, R.drawable.style26p,
            R.drawable.style27p, R.drawable.style28p, R.drawable.style29p, R.drawable.style30p, R.drawable.style31p,
            R.drawable.style32p, R.drawable.style33p, R.drawable.style34p, R.drawable.style35p, R.drawable.style36p,
            R.drawable.style37p, R.drawable.style38p, R.drawable.style39p, R.drawable.style40p, R.drawable.style41p,
            R.drawable.style42p, R.drawable.style43p, R.drawable.style44p, R.drawable.style45p, R.drawable.style46p,
            R.drawable.style47p, R.drawable.style48p, R.drawable.style49p, R.drawable.style50p, R.drawable.style51p,
            R.drawable.style52p, R.drawable.style53p, R.drawable.style54p, R.drawable.style55p, R.drawable.style56p,
            R.drawable.style57p, R.drawable.style58p, R.drawable.style59p, R.drawable.style60p, R.drawable.style61p,
            R.drawable.style62p, R.drawable.style63p, R.drawable.style64p, R.drawable.style65p, R.drawable.style66p,
            R.drawable.style67p, R.drawable.style68p, R.drawable.style69p, R.drawable.style70p, R.drawable.style71p,
            R.drawable.style100p,
            R.drawable.style102p,

            R.drawable.premium1, R.drawable.premium2, R.drawable.premium3, R.drawable.premium4, R.drawable.premium5, R.drawable.premium6, R.drawable.premium7,
            R.drawable.premium8, R.drawable.premium9, R.drawable.premium10, R.drawable.premium11, R.drawable.premium12,
    };

}
