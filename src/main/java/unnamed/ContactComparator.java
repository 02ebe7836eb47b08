/*
 * Splits contacts into two bands by whether py begins with an uppercase A to Z letter, then orders
 * them by py within each band.
 */
package unnamed;

import com.dornetra.imsdk.contact.model.ContactEntity;

import java.util.Comparator;

/** Orders contacts by their sort key (generatePy), names starting with a letter A-Z before the others. */
public class ContactComparator implements Comparator<ContactEntity> {
    @Override
    public int compare(ContactEntity a, ContactEntity b) {
        boolean letterA = startsWithLetter(a.getPy());
        boolean letterB = startsWithLetter(b.getPy());
        // For example, "BOB" against "#1": only the first starts with a letter, so the result is
        // -1 and "BOB" sorts first.
        if (letterA != letterB) {
            return letterA ? -1 : 1;
        }
        // Plain String ordering by UTF-16 code unit, which is case-sensitive; both keys must be
        // non-null.
        return a.getPy().compareTo(b.getPy());
    }

    private static boolean startsWithLetter(String py) {
        // Lowercase letters and an empty key both count as non-letters.
        return !py.isEmpty() && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z';
    }
}
