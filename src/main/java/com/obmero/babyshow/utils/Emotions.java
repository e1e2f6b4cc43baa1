package com.obmero.babyshow.utils;

public class Emotions {
    /**
     * EmotionParser passes these values to ImageSpan as image resource ids. There are 100 entries,
     * indexed 0 to 99.
     */
    public static final int[] sIconIds = {
            2130837607, 2130838013, 2130837604, 2130838014, 2130837967, 2130838015,
            2130837731, 2130837837, 2130837836, 2130837684, 2130837968, 2130837986,
            2130837723, 2130838103, 2130838104, 2130838073, 2130838081, 2130838026,
            2130837930, 2130837670, 2130837657, 2130837681, 2130837646, 2130837931,
            2130837661, 2130838017, 2130837834, 2130837580, 2130837988, 2130837559,
            2130837959, 2130838012, 2130837730, 2130837611, 2130837678, 2130837957,
            2130838010, 2130838068, 2130838067, 2130837890, 2130837953, 2130837683,
            2130838088, 2130837949, 2130837637, 2130837840, 2130837835, 2130838058,
            2130838099, 2130838057, 2130837858, 2130837606, 2130837579, 2130838096,
            2130837660, 2130837861, 2130837583, 2130837558, 2130837680, 2130837888,
            2130838025, 2130837639, 2130837866, 2130838125, 2130837671, 2130837939,
            2130837984, 2130837985, 2130837697, 2130837634, 2130837654, 2130837674,
            2130838016, 2130837865, 2130837940, 2130838027, 2130837587, 2130837729,
            2130837602, 2130837633, 2130837578, 2130837643, 2130837758, 2130837987,
            2130837889, 2130837557, 2130837631, 2130837581, 2130837682, 2130838069,
            2130837636, 2130837694, 2130838021, 2130837887, 2130837665, 2130837868,
            2130837695, 2130837857, 2130837728, 2130837696
    };
    
    /**
     * Any index outside 0 to 99 throws ArrayIndexOutOfBoundsException.
     */
    public static int getEmotionResource(int index) {
        return sIconIds[index];
    }

    /**
     * Each constant is a position in sIconIds, running 0 to 99 in the same order as the array.
     * EmotionParser reads them once, when its own class loads, to build its id list.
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
