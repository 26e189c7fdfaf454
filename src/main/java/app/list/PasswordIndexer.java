package app.list;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortaza.mrpassword.entities.PasswordInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PasswordIndexer {

    /**
     * Must be set before a sidebar letter is tapped, since scrolling goes through it.
     */
    public RecyclerView recyclerView;

    // Each character becomes its pinyin initial (or itself) plus a suffix, so that for the same
    // initial Chinese characters sort before Latin letters, and those before other characters.
    public Comparator<PasswordInfo> comparator = new Comparator<PasswordInfo>() {
        @Override
        public int compare(PasswordInfo o1, PasswordInfo o2) {
            char[] c0 = o1.getTitle().toLowerCase().toCharArray();
            char[] c1 = o2.getTitle().toLowerCase().toCharArray();

            int result = 0;
            // The shared length is compared first; where it is equal, a title that is a prefix of
            // another sorts before it.
            for(int i = 0; i < Math.min(c0.length, c1.length); i++){
                String[] p0 = PinyinHelper.toHanyuPinyinStringArray(c0[i]);
                // A Chinese character whose pinyin starts with "l" becomes "la", the letter 'l'
                // becomes "lb", and '1' becomes "{1", after every letter, as buildIndex files it
                // under '#' after the letters.
                String s0 = p0 != null && p0[0].length() > 0 ? p0[0].charAt(0) + "a" : (c0[i] >= 'a' && c0[i] <= 'z' ? c0[i] + "b" : "{" + c0[i]);
                String[] p1 = PinyinHelper.toHanyuPinyinStringArray(c1[i]);
                String s1 = p1 != null && p1[0].length() > 0 ? p1[0].charAt(0) + "a" : (c1[i] >= 'a' && c1[i] <= 'z' ? c1[i] + "b" : "{" + c1[i]);

                if((result = s0.compareTo(s1)) != 0){
                    break;
                }
            }

            return result != 0 ? result : c0.length - c1.length;
        }
    };
    /**
     * Slots 0–25 hold the first list position for 'a'–'z', and slot 26 holds it for '#'.
     */
    public int[] letterPositions = new int[27];

    public void buildIndex(List<PasswordInfo> passwords){
        // Sorts the caller's list in place, so list positions and the index stay in step.
        Collections.sort(passwords, comparator);

        // Starting at 'a' means entries under 'a' at the top leave slot 0 at 0.
        int currChar = 'a';
        for(int i = 0; i < passwords.size(); i++){
            // Every title must be non-empty, because its first character is read without a check.
            char currFirstChar = passwords.get(i).getTitle().toLowerCase().toCharArray()[0];

            /*
             * Update the new character position array, if the current first letter is different from the current character.
             * Use pinyin4j to determine if the first character is an English, Chinese, or a number/special character. And call accordingly.
             * If the first character is not English or Chinese, then it will be assigned the last position (i.e., "position 26" (zero index)).
             */
            String[] pinyinCharSet = PinyinHelper.toHanyuPinyinStringArray(currFirstChar);
            if(pinyinCharSet == null || pinyinCharSet[0].isEmpty()){
                if(currFirstChar < 'a' || currFirstChar > 'z'){
                    if(currChar != '#' ) {
                        letterPositions[26] = i;
                        currChar = '#';
                    }
                } else if(currChar != currFirstChar){
                    // Letters skipped between the previous group and this one get the previous
                    // group's position. For example, with 'a' at 0 and 'd' at 3, 'b' and 'c' both
                    // point to 0.
                    for(int j = currChar - 97, charToTest = currFirstChar - 97; j <= charToTest - 1; j++) {
                        letterPositions[j] = letterPositions[currChar - 97];
                    }
                    letterPositions[currFirstChar - 97] = i;
                    currChar = currFirstChar;
                }
            } else {
                // Chinese titles are filed under the first letter of their pinyin.
                if (pinyinCharSet[0].charAt(0) != currChar){
                    for (int j = currChar - 97, charToTest = pinyinCharSet[0].charAt(0) - 97; j <= charToTest - 1; j++){
                        letterPositions[j] = letterPositions[currChar - 97];
                    }
                    letterPositions[pinyinCharSet[0].charAt(0) - 97] = i;
                    currChar = pinyinCharSet[0].charAt(0);
                }
            }

            // If no entry has been assigned to the "#" position, point it at the last item.
            if (letterPositions[26] == 0 && currChar != '#'){
                letterPositions[26] = passwords.size() - 1;
            }
        }
    }
}
