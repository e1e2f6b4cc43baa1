/*
 * Replaces emotion text tokens inside a CharSequence with ImageSpans that draw the matching
 * emotion image. init(Context) must run before getInstance(), which returns null until then.
 * Construction loads the token strings from the emotion_texts string array and pairs each one by
 * index with a drawable id from DEFAULT_EMOTION_RES_IDS. It also compiles one alternation regex
 * over all the tokens. addEmotionSpans finds each token with that regex, looks up its id in
 * emotionMap and spans the token's character range, so the string array and the id array must list
 * emotions in the same order.
 */
package com.obmero.babyshow.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.obmero.babyshow.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于自动查找字符串中的表情文字，替换成图片
 */
public class EmotionParser {
    /**
     * EMPTY_STR and NULL_STR are the two string inputs that addEmotionSpans treats as blank, along
     * with null, and all of them produce EMPTY_STR.
     */
    public static final String EMPTY_STR = "";				// 空字符串
    public static final String NULL_STR = "null";			// null值的字符串形式

    /**
     * Default emotion images ids
     */
    public static final int[] DEFAULT_EMOTION_RES_IDS = {
            Emotions.getEmotionResource(Emotions.BOWTIE)
            , Emotions.getEmotionResource(Emotions.SMILE)
            , Emotions.getEmotionResource(Emotions.BLUSH)
            , Emotions.getEmotionResource(Emotions.SMILEY)
            , Emotions.getEmotionResource(Emotions.RELAXED)
            , Emotions.getEmotionResource(Emotions.SMIRK)
            , Emotions.getEmotionResource(Emotions.HEART_EYES) // love
            , Emotions.getEmotionResource(Emotions.KISSING_HEART)
            , Emotions.getEmotionResource(Emotions.KISSING_FACE)//kiss face
            , Emotions.getEmotionResource(Emotions.FLUSHED)
            , Emotions.getEmotionResource(Emotions.RELIEVED)
            , Emotions.getEmotionResource(Emotions.SATISFIED)
            , Emotions.getEmotionResource(Emotions.GRIN)
            , Emotions.getEmotionResource(Emotions.WINK)
            , Emotions.getEmotionResource(Emotions.WINK2)
            , Emotions.getEmotionResource(Emotions.TONGUE) //tongue
            , Emotions.getEmotionResource(Emotions.UNAMUSED)
            , Emotions.getEmotionResource(Emotions.SWEAT)
            , Emotions.getEmotionResource(Emotions.PENSIVE)
            , Emotions.getEmotionResource(Emotions.DISAPPOINTED)
            , Emotions.getEmotionResource(Emotions.CONFOUNDED)
            , Emotions.getEmotionResource(Emotions.FEARFUL)
            , Emotions.getEmotionResource(Emotions.COLD_SWEAT)
            , Emotions.getEmotionResource(Emotions.PERSEVERE)
            , Emotions.getEmotionResource(Emotions.CRY)
            , Emotions.getEmotionResource(Emotions.SOB)
            , Emotions.getEmotionResource(Emotions.JOY)
            , Emotions.getEmotionResource(Emotions.ASTONISHED)
            , Emotions.getEmotionResource(Emotions.SCREAM)
            , Emotions.getEmotionResource(Emotions.ANGRY)
            , Emotions.getEmotionResource(Emotions.RAGE)
            , Emotions.getEmotionResource(Emotions.SLEEPY)
            , Emotions.getEmotionResource(Emotions.HEART) //heart
            , Emotions.getEmotionResource(Emotions.BROKEN_HEART) //broken heart
            , Emotions.getEmotionResource(Emotions.EXCLAMATION)
            , Emotions.getEmotionResource(Emotions.QUESTION)
            , Emotions.getEmotionResource(Emotions.SHIT)//poop
            , Emotions.getEmotionResource(Emotions.THUMBSUP)
            , Emotions.getEmotionResource(Emotions.THUMBSDOWN)
            , Emotions.getEmotionResource(Emotions.OK_HAND)//ok
            , Emotions.getEmotionResource(Emotions.PUNCH)
            , Emotions.getEmotionResource(Emotions.FIST)
            , Emotions.getEmotionResource(Emotions.V)
            , Emotions.getEmotionResource(Emotions.PRAY)
            , Emotions.getEmotionResource(Emotions.CLAP)
            , Emotions.getEmotionResource(Emotions.LIPS)
            , Emotions.getEmotionResource(Emotions.KISS)
            , Emotions.getEmotionResource(Emotions.TELEPHONE)
            , Emotions.getEmotionResource(Emotions.WATERMELON)
            , Emotions.getEmotionResource(Emotions.TEA)
            , Emotions.getEmotionResource(Emotions.MAHJONG)
            , Emotions.getEmotionResource(Emotions.BOOK)
            , Emotions.getEmotionResource(Emotions.ART)
            , Emotions.getEmotionResource(Emotions.WALKING)
            , Emotions.getEmotionResource(Emotions.COUPLE)
            , Emotions.getEmotionResource(Emotions.MASSAGE)
            , Emotions.getEmotionResource(Emotions.BABY)
            , Emotions.getEmotionResource(Emotions.ANGEL)
            , Emotions.getEmotionResource(Emotions.EYES)
            , Emotions.getEmotionResource(Emotions.NOSE)
            , Emotions.getEmotionResource(Emotions.SUNNY)
            , Emotions.getEmotionResource(Emotions.CLOUD)
            , Emotions.getEmotionResource(Emotions.MOON)
            , Emotions.getEmotionResource(Emotions.ZAP)
            , Emotions.getEmotionResource(Emotions.DOG)
            , Emotions.getEmotionResource(Emotions.PIG)
            , Emotions.getEmotionResource(Emotions.ROSE)
            , Emotions.getEmotionResource(Emotions.SANTA)
            , Emotions.getEmotionResource(Emotions.GIFT)
            , Emotions.getEmotionResource(Emotions.CAMERA)
            , Emotions.getEmotionResource(Emotions.COMPUTER)
            , Emotions.getEmotionResource(Emotions.EMAIL)
            , Emotions.getEmotionResource(Emotions.SMOKING)
            , Emotions.getEmotionResource(Emotions.MONEYBAG)
            , Emotions.getEmotionResource(Emotions.PILL)//drug
            , Emotions.getEmotionResource(Emotions.SWIMMER)
            , Emotions.getEmotionResource(Emotions.BEER)
            , Emotions.getEmotionResource(Emotions.HAMBURGER)
            , Emotions.getEmotionResource(Emotions.BIRTHDAY)
            , Emotions.getEmotionResource(Emotions.CAKE)
            , Emotions.getEmotionResource(Emotions.APPLE)
            , Emotions.getEmotionResource(Emotions.COFFEE)
            , Emotions.getEmotionResource(Emotions.HOUSE)
            , Emotions.getEmotionResource(Emotions.SCHOOL)
            , Emotions.getEmotionResource(Emotions.OFFICE)
            , Emotions.getEmotionResource(Emotions.AIRPLANE)
            , Emotions.getEmotionResource(Emotions.BUS)
            , Emotions.getEmotionResource(Emotions.ATM)
            , Emotions.getEmotionResource(Emotions.FISH)
            , Emotions.getEmotionResource(Emotions.TIGER)
            , Emotions.getEmotionResource(Emotions.CAT)
            , Emotions.getEmotionResource(Emotions.FOUR_LEAF_CLOVER)
            , Emotions.getEmotionResource(Emotions.STAR)
            , Emotions.getEmotionResource(Emotions.NO_GOOD)
            , Emotions.getEmotionResource(Emotions.DANCER)
            , Emotions.getEmotionResource(Emotions.MUSCLE)
            , Emotions.getEmotionResource(Emotions.FROG)
            , Emotions.getEmotionResource(Emotions.MAG)
            , Emotions.getEmotionResource(Emotions.GUN)
            , Emotions.getEmotionResource(Emotions.GEM)
    };

    /**
     * Set only by init, and a second call to init replaces the earlier instance.
     */
    private static EmotionParser instance;
    public static EmotionParser getInstance() {
        return instance;
    }
    public static void init(Context context) {
        instance = new EmotionParser(context);
    }

    /**
     * Used to read resources at construction and again to build every ImageSpan, so this context
     * stays referenced for as long as the instance lives.
     */
    private final Context context;
    private final String[] emotionTexts;
    /**
     * A single capturing group of literal alternatives. For texts "[a]" and "[b]" it is
     * "(\Q[a]\E|\Q[b]\E)".
     */
    private final Pattern emotionPattern;
    @SuppressLint("UseSparseArrays")
    public final HashMap emotionMap;

    /**
     * emotionTexts must be assigned first because both builders read it. The map is built before
     * the pattern, so a length mismatch throws before any regex is compiled.
     */
    private EmotionParser(Context context) {
        this.context = context;
        this.emotionTexts = context.getResources().getStringArray(R.array.emotion_texts);
        this.emotionMap = buildEmotionMap();
        this.emotionPattern = buildEmotionPattern();
    }

	@SuppressWarnings("unchecked")
    private HashMap buildEmotionMap() {
        // The index pairing below depends on equal lengths, so a mismatch makes init throw instead
        // of silently attaching wrong images.
        if (DEFAULT_EMOTION_RES_IDS.length != emotionTexts.length) {
            throw new IllegalStateException("Emotion resource ID/text mismatch");
        }
        int emotionCount = DEFAULT_EMOTION_RES_IDS.length;
        HashMap map = new HashMap(emotionCount);
        for (int i = 0; i < emotionCount; i++) {
            map.put(emotionTexts[i], DEFAULT_EMOTION_RES_IDS[i]);
        }
        return map;
    }

    private Pattern buildEmotionPattern() {
        // The capacity of three characters per token is only a starting hint, and the builder
        // grows as needed.
        StringBuilder patternString = new StringBuilder(emotionTexts.length * 3);
        patternString.append('(');
        for (String s : emotionTexts) {
            // Pattern.quote makes each token match literally, so brackets or other regex
            // metacharacters in the texts are not read as syntax. Alternatives are tried left to
            // right at each position, so a token listed before a longer token that starts with it
            // will win.
            patternString.append(Pattern.quote(s)).append('|');
        }
        // Replaces the trailing '|' with ')'. emotionTexts cannot be empty at this point, because
        // the length check already required it to match the 100 ids.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    /**
     * 替换CharSequence中的表情，使用ImageSpan来代替表情文字
     *
     * @param text 需要转义的字符串
     * @return 转义后的CharSequence
     */
	public CharSequence addEmotionSpans(CharSequence text) {
        // EMPTY_STR.equals and NULL_STR.equals are true only when text is a String with that
        // content. A non-String CharSequence holding "" therefore falls through and gets an empty
        // builder. The blank case returns a plain String, not a Spanned.
        if (text == null || EMPTY_STR.equals(text) || NULL_STR.equals(text)) {			// 如果是"null" "" null 则转成空字符串
            return EMPTY_STR;
        }

        // The builder copies the text together with any spans it already has. The token characters
        // stay in place, and the ImageSpan draws the image over their range.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = emotionPattern.matcher(text);
        while (matcher.find()) {
            // Every match is a key, because the pattern is built from the same texts the map was
            // filled with. The cast then unboxes the id.
            int resId = ((Integer) emotionMap.get(matcher.group()));
            // For "hi[a]" with token "[a]", the match runs from 2 to 5 and the span covers exactly
            // those characters. EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from
            // joining the span.
            builder.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
