/*
 * Short string prefixes that namespace in-memory cache keys by the kind of item cached.
 */
package com.obmero.babyshow.constants;

public enum MemoryCacheKeyPrefix {
    photo_import("p_i_"),
    drawable("d_r_"),
    detail("de_"),
    personal("p_"),
    content_thumbnail("c_t_"),
    wall_thumbnail("w_t_"),
    avatar("a_"),
    ads("ads_"),
    wall_grid_view("v_w_"),
    wall_list_view("v_l_"),
    act_image("a_i_"),    wtx("w_t_x_")
    ,recommend_btn("r_b_")
    ,square_entry_btn("s_e_b_")
    ,photo_sticker("p_s_");


    private String prefix;

    private MemoryCacheKeyPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Returns the prefix rather than the constant name, so a concatenation such as avatar + "42"
     * yields "a_42".
     */
    @Override
    public final String toString() {
        return this.prefix;
    }
}
