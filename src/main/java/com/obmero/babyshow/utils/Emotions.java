/*
 * Holds the drawable ids of 100 emotion images in one fixed order, plus named int constants giving
 * each image's position in that array. getEmotionResource turns a position into its drawable id.
 * EmotionParser builds its id list through these constants, so each constant must equal the index
 * of the drawable with the same name in sIconIds. Adding an image means appending it to the array
 * and adding a constant with the next index, 100. The emotion_texts resource order that
 * EmotionParser pairs with these ids must be kept in step as well.
 */
package com.obmero.babyshow.utils;

import com.obmero.babyshow.R;

public class Emotions {
    /**
     * Indices 0 to 99, one per constant from BOWTIE = 0 to GEM = 99. Position matters, because
     * EmotionParser reaches entries only by index.
     */
    public static final int[] sIconIds = {
            R.drawable.bowtie, R.drawable.smile, R.drawable.blush, R.drawable.smiley, R.drawable.relaxed, R.drawable.smirk,
            R.drawable.heart_eyes, R.drawable.kissing_heart, R.drawable.kissing_face, R.drawable.flushed, R.drawable.relieved, R.drawable.satisfied,
            R.drawable.grin, R.drawable.wink, R.drawable.wink2, R.drawable.tongue, R.drawable.unamused, R.drawable.sweat,
            R.drawable.pensive, R.drawable.disappointed, R.drawable.confounded, R.drawable.fearful, R.drawable.cold_sweat, R.drawable.persevere,
            R.drawable.cry, R.drawable.sob, R.drawable.joy, R.drawable.astonished, R.drawable.scream, R.drawable.angry,
            R.drawable.rage, R.drawable.sleepy, R.drawable.heart, R.drawable.broken_heart, R.drawable.exclamation, R.drawable.question,
            R.drawable.shit, R.drawable.thumbsup, R.drawable.thumbsdown, R.drawable.ok_hand, R.drawable.punch, R.drawable.fist,
            R.drawable.v, R.drawable.pray, R.drawable.clap, R.drawable.lips, R.drawable.kiss, R.drawable.telephone,
            R.drawable.watermelon, R.drawable.tea, R.drawable.mahjong, R.drawable.book, R.drawable.art, R.drawable.walking,
            R.drawable.couple, R.drawable.massage, R.drawable.baby, R.drawable.angel, R.drawable.eyes, R.drawable.nose,
            R.drawable.sunny, R.drawable.cloud, R.drawable.moon, R.drawable.zap, R.drawable.dog, R.drawable.pig,
            R.drawable.rose, R.drawable.santa, R.drawable.gift, R.drawable.camera, R.drawable.computer, R.drawable.email,
            R.drawable.smoking, R.drawable.moneybag, R.drawable.pill, R.drawable.swimmer, R.drawable.beer, R.drawable.hamburger,
            R.drawable.birthday, R.drawable.cake, R.drawable.apple, R.drawable.coffee, R.drawable.house, R.drawable.school,
            R.drawable.office, R.drawable.airplane, R.drawable.bus, R.drawable.atm, R.drawable.fish, R.drawable.tiger,
            R.drawable.cat, R.drawable.four_leaf_clover, R.drawable.star, R.drawable.no_good, R.drawable.dancer, R.drawable.muscle,
            R.drawable.frog, R.drawable.mag, R.drawable.gun, R.drawable.gem
    };
    
    /**
     * There is no bounds check, so an index outside 0 to 99 throws ArrayIndexOutOfBoundsException.
     * For example, getEmotionResource(SMILE) reads sIconIds[1], which is R.drawable.smile.
     */
    public static int getEmotionResource(int index) {
        return sIconIds[index];
    }

    /**
     * These constants are static but not final, so they are not compile-time constants.
     * EmotionParser reads their values at the moment its class initialises and copies the
     * resulting ids, so later assignments do not change its list. Each value must equal the index
     * of the same-named drawable in sIconIds.
     */
    public static int BOWTIE = 0;
    public static int SMILE = 1;
    public static int BLUSH = 2;
    public static int SMILEY = 3;
    public static int RELAXED = 4;
    public static int SMIRK = 5;
    public static int HEART_EYES = 6; // love
    public static int KISSING_HEART = 7;
    public static int KISSING_FACE = 8;//kiss face
    public static int FLUSHED = 9;
    public static int RELIEVED = 10;
    public static int SATISFIED = 11;
    public static int GRIN = 12;
    public static int WINK = 13;
    public static int WINK2 = 14;
    public static int TONGUE = 15;//tongue
    public static int UNAMUSED = 16;
    public static int SWEAT = 17;
    public static int PENSIVE = 18;
    public static int DISAPPOINTED = 19;
    public static int CONFOUNDED = 20;
    public static int FEARFUL = 21;
    public static int COLD_SWEAT = 22;
    public static int PERSEVERE = 23;
    public static int CRY = 24;
    public static int SOB = 25;
    public static int JOY = 26;
    public static int ASTONISHED = 27;
    public static int SCREAM = 28;
    public static int ANGRY = 29;
    public static int RAGE = 30;
    public static int SLEEPY = 31;
    public static int HEART = 32;
    public static int BROKEN_HEART = 33;
    public static int EXCLAMATION = 34;
    public static int QUESTION = 35;
    public static int SHIT = 36; //poop
    public static int THUMBSUP = 37;
    public static int THUMBSDOWN = 38;
    public static int OK_HAND = 39; //ok
    public static int PUNCH = 40;
    public static int FIST = 41;
    /**
     * 42 is the position of R.drawable.v in sIconIds.
     */
    public static int V = 42; //yes
    public static int PRAY = 43;
    public static int CLAP = 44;
    public static int LIPS = 45;
    public static int KISS = 46;
    public static int TELEPHONE = 47;
    public static int WATERMELON = 48;
    public static int TEA = 49;
    public static int MAHJONG = 50; //mahjong
    public static int BOOK = 51;
    public static int ART = 52;
    public static int WALKING = 53;
    public static int COUPLE = 54;
    public static int MASSAGE = 55;
    public static int BABY = 56;
    public static int ANGEL = 57; //angel
    public static int EYES = 58;
    public static int NOSE = 59;
    public static int SUNNY = 60;
    public static int CLOUD = 61;
    public static int MOON = 62;
    public static int ZAP = 63;
    public static int DOG = 64;
    public static int PIG = 65;
    public static int ROSE = 66;
    public static int SANTA = 67;
    public static int GIFT = 68;
    public static int CAMERA = 69;
    public static int COMPUTER = 70;
    public static int EMAIL = 71;
    public static int SMOKING = 72;
    public static int MONEYBAG = 73;
    public static int PILL = 74; //drug
    public static int SWIMMER = 75;
    public static int BEER = 76;
    public static int HAMBURGER = 77;
    public static int BIRTHDAY = 78;
    public static int CAKE = 79;
    public static int APPLE = 80;
    public static int COFFEE = 81;
    public static int HOUSE = 82;
    public static int SCHOOL = 83;
    public static int OFFICE = 84;
    public static int AIRPLANE = 85; //plane
    public static int BUS = 86;
    public static int ATM = 87;
    public static int FISH = 88;
    public static int TIGER = 89;
    public static int CAT = 90;
    public static int FOUR_LEAF_CLOVER = 91;
    public static int STAR = 92;
    public static int NO_GOOD = 93;
    public static int DANCER = 94;
    public static int MUSCLE = 95;
    public static int FROG = 96;
    public static int MAG = 97;
    public static int GUN = 98;
    public static int GEM = 99;
}
