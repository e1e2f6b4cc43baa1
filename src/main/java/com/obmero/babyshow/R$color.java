/*
 * Maps each app color name to its Android color resource ID, the int that the platform's color
 * lookups take. Each value packs the app package byte 0x7f, the color type byte 0x08 and a 16-bit
 * entry index. The indices cover 0x0000 to 0x0043, each used once across the 68 fields. The fields
 * are declared in a different order, so a field's position in the class says nothing about its ID.
 */
package com.obmero.babyshow;

/**
 * The fields are static final ints set from constants, so Java copies their values into any class
 * that reads them when that class is compiled. Such classes keep the old number until they are
 * rebuilt against a changed value here.
 */
public final class R$color {
        /**
         * black is 0x7f080007: package 0x7f, type 0x08, entry 7. blackBackground below is entry 8
         * and black_text_color is entry 6, so the three black names stay separate resources.
         */
        public static final int black = 0x7f080007;
        public static final int blackBackground = 0x7f080008;
        public static final int black_text_color = 0x7f080006;
        /**
         * The brown color
         */
        public static final int brown_color = 0x7f08001e;
        /**
         * The cloud template background color
         */
        public static final int cloud_intro_background_color = 0x7f08003f;
        /**
         * The cloud template title color
         */
        public static final int cloud_intro_title_color = 0x7f08003e;
        /**
         * The coffee header color
         */
        public static final int coffee_header_color = 0x7f080042;
        /**
         * The coffee template text background color
         */
        public static final int coffee_txt_background_color = 0x7f080032;
        /**
         * The cyan template text background color
         */
        public static final int cyan_txt_background_color = 0x7f080030;
        /**
         * The lowest entries sit here: dateTextColor is entry 0, eventYearTextColor entry 2 and
         * eventWeekdayTextColor entry 3. orangeTextColor, further down, is entry 1, so numeric
         * order differs from the listing.
         */
        public static final int dateTextColor = 0x7f080000;
        public static final int eventWeekdayTextColor = 0x7f080003;
        public static final int eventYearTextColor = 0x7f080002;
        /**
         * The glorify template background color
         */
        public static final int glorify_template_back_color = 0x7f080026;
        /**
         * The nine glory_frame_color fields fill the contiguous entries 0x27 to 0x2f. By index
         * they run red, orange, yellow, green, cyan, blue, purple, coffee, white, though they are
         * listed in name order.
         */
        public static final int glory_frame_color_blue = 0x7f08002c;
        public static final int glory_frame_color_coffee = 0x7f08002e;
        public static final int glory_frame_color_cyan = 0x7f08002b;
        public static final int glory_frame_color_green = 0x7f08002a;
        public static final int glory_frame_color_orange = 0x7f080028;
        public static final int glory_frame_color_purple = 0x7f08002d;
        public static final int glory_frame_color_red = 0x7f080027;
        public static final int glory_frame_color_white = 0x7f08002f;
        public static final int glory_frame_color_yellow = 0x7f080029;
        /**
         * The gray template background color
         */
        public static final int gray_background = 0x7f080020;
        /**
         * The gray text background color
         */
        public static final int gray_input_background_color = 0x7f080040;
        /**
         * The new gray color
         */
        public static final int gray_new_color = 0x7f080037;
        /**
         * The new gray text color
         */
        public static final int gray_text_new_color = 0x7f080038;
        /**
         * greenBackground (entry 9) and greenTextColor (entry 4) are distinct IDs despite the
         * shared prefix, so a lookup with one never yields the other's value.
         */
        public static final int greenBackground = 0x7f080009;
        public static final int greenTextColor = 0x7f080004;
        /**
         * The green template background color
         */
        public static final int green_background = 0x7f080022;
        /**
         * The new green color
         */
        public static final int green_new_color = 0x7f080033;
        /**
         * The new darker green color
         */
        public static final int green_new_color_darker = 0x7f080034;
        /**
         * The green btn color of guide
         */
        public static final int guide_btn_color_green = 0x7f080019;
        /**
         * hyper_link_blue is entry 0x41, that is 65. Only coffee_header_color at 0x42 and
         * milk_white at 0x43 sit above it.
         */
        public static final int hyper_link_blue = 0x7f080041;
        public static final int light_dark_text_new_color = 0x7f080039;
        public static final int milk_white = 0x7f080043;
        public static final int orangeTextColor = 0x7f080001;
        public static final int orange_new_color = 0x7f080035;
        public static final int pink_txt_background_color = 0x7f080031;
        public static final int sector_background_color = 0x7f08003a;
        public static final int tag_text_color = 0x7f080024;
        public static final int theme_desc_color = 0x7f080025;
        public static final int text_light_yellow_white = 0x7f08001a;
        public static final int text_green = 0x7f08001b;
        public static final int text_yellow = 0x7f08001c;
        /**
         * The coffee text color
         */
        public static final int text_coffee = 0x7f08001d;
        public static final int text_wtx_color = 0x7f08001f;
        public static final int text_blue_color = 0x7f080021;
        
        /**
         * From here the listing runs against index order. The transparent family counts down from
         * orange_transparent_half at 0x13 to transparent at 0x10, and light_dark follows at 0x0f.
         */
        public static final int orange_transparent_half = 0x7f080013;
        public static final int white_transparent_half = 0x7f080012;
        public static final int transparent_half = 0x7f080011;
        public static final int transparent = 0x7f080010;
        public static final int light_dark = 0x7f08000f;
        public static final int wall_detail_date_text_color = 0x7f08000e;
        public static final int wall_detail_date_back_color = 0x7f08000d;
        public static final int whiteBackground = 0x7f08000c;
        public static final int redBackground = 0x7f08000b;
        public static final int transparentGreenBackground = 0x7f08000a;
        /**
         * The vstar entries descend from 0x18 for vstar_canvas_back to 0x16 for vstar_item_select.
         * input_text_color and light_gray continue the same run at 0x15 and 0x14.
         */
        public static final int vstar_canvas_back = 0x7f080018;
        public static final int vstar_thumblist_back = 0x7f080017;
        public static final int vstar_item_select = 0x7f080016;
        public static final int input_text_color = 0x7f080015;
        public static final int light_gray = 0x7f080014;
        /**
         * The wall_notice colors take the consecutive entries 0x3b, 0x3c and 0x3d.
         */
        public static final int wall_notice_bg_color = 0x7f08003b;
        public static final int wall_notice_txt_bg_color = 0x7f08003c;
        public static final int wall_notice_txt_title_color = 0x7f08003d;
        public static final int whiteTextColor = 0x7f080005;
        public static final int yellow_new_color = 0x7f080036;
        public static final int yellow_title_color = 0x7f080023;
    }
