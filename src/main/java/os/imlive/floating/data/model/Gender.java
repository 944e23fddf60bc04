/*
 * Two constants, male and female, which Gson maps by name.
 */
package os.imlive.floating.data.model;

public enum Gender {
    male, female
}
