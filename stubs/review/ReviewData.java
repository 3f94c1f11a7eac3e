// Stands in for Play Core's review info type.
package review;

public interface ReviewData {
}
