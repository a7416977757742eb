/*
 * Builds one candidate with its derived sizes and a cost, and picks the cheapest among many. The
 * constructor clamps the small size and spreads leftover space over the small items. It then
 * derives large and medium sizes from what remains, rebalances medium against large, and sets a
 * cost of priority times how far the large size drifted from the requested one.
 * findBestArrangement numbers each count combination with a rising priority, so later combinations
 * cost more for the same drift and earlier ones win ties.
 */
package app.carousel;

import androidx.annotation.Nullable;

// A candidate arrangement of small, medium and large items together with the cost of fitting it
// into the available space.
public final class KeylineArrangement {

  public final int priority;
  public int smallCount;
  public float smallSize;
  public int mediumCount;
  public float mediumSize;
  public final int largeCount;
  public float largeSize;
  public final float cost;

  public KeylineArrangement(
      int priority,
      float targetSmallSize,
      float minSmallSize,
      float maxSmallSize,
      int smallCount,
      float mediumSize,
      int mediumCount,
      float largeSize,
      int largeCount,
      float availableSpace) {
    this.priority = priority;
    // Clamp the requested small size into its bounds, e.g. target 30 with min 40 and max 56
    // becomes 40.
    if (targetSmallSize < minSmallSize) {
      targetSmallSize = minSmallSize;
    } else if (targetSmallSize > maxSmallSize) {
      targetSmallSize = maxSmallSize;
    }

    this.smallSize = targetSmallSize;
    this.smallCount = smallCount;
    this.mediumSize = mediumSize;
    this.mediumCount = mediumCount;
    this.largeSize = largeSize;
    this.largeCount = largeCount;

    // Spread the space left over among the small items, within their size bounds.
    float scrollRemainder =
        availableSpace
            - (targetSmallSize * smallCount + (mediumSize * mediumCount + largeSize * largeCount));
    // Example: space 1000, two small at 40, one medium at 100, three large at 250 leave 70; 35
    // each is capped at max minus target, 16, so small becomes 56.
    if (smallCount > 0 && scrollRemainder > 0) {
      this.smallSize = targetSmallSize + Math.min(scrollRemainder / smallCount, maxSmallSize - targetSmallSize);
    } else if (smallCount > 0 && scrollRemainder < 0) {
      // Negative leftover shrinks the small items, but never below the minimum size.
      this.smallSize = targetSmallSize + Math.max((scrollRemainder / smallCount), minSmallSize - targetSmallSize);
    }

    // With no small items their size is forced to 0, so they take no space below.
    this.smallSize = smallCount > 0 ? this.smallSize : 0;
    // Medium is set to the midpoint of small and large, so each medium item counts as half a small
    // plus half a large; solving for large, the example gives (1000 - 56 * 2.5) / 3.5, about
    // 245.7, and medium about 150.9.
    float availableScrollMax = availableSpace - (smallCount > 0 ? this.smallSize : 0) * (smallCount + mediumCount / 2f);
    this.largeSize = availableScrollMax / (largeCount + (mediumCount / 2f));
    this.mediumSize = (this.smallSize + this.largeSize) / 2f;
    if (mediumCount > 0) {
      // Only when large drifted from the requested size: the drift over all large items, here (250
      // - 245.7) * 3, about 12.9, is moved between medium and large, at most 10% of total medium
      // size; in the example large returns to 250.
      if (this.largeSize != largeSize) {
        float largeToMaxDiff = (largeSize - this.largeSize) * largeCount;
        float amountToChangeMedium =
            Math.min(Math.abs(largeToMaxDiff), 0.1f * this.mediumSize * mediumCount);
        if (largeToMaxDiff > 0) {
          this.mediumSize -= amountToChangeMedium / this.mediumCount;
          this.largeSize += amountToChangeMedium / largeCount;
        } else {
          this.mediumSize += amountToChangeMedium / this.mediumCount;
          this.largeSize -= amountToChangeMedium / largeCount;
        }
      }
    }
    // Sizes must strictly decrease from large to medium to small, otherwise the cost is
    // Float.MAX_VALUE so any valid candidate beats it.
    if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
      cost =
              this.largeSize > this.mediumSize && this.mediumSize > this.smallSize
                      ? priority * Math.abs(largeSize - this.largeSize)
                      : Float.MAX_VALUE;
    } else if (largeCount > 0 && this.smallCount > 0) {
      cost = this.largeSize > this.smallSize ? priority * Math.abs(largeSize - this.largeSize) : Float.MAX_VALUE;
    } else {
      cost = priority * Math.abs(largeSize - this.largeSize);
    }
  }

  @Override
  public String toString() {
    return "Arrangement [priority="
        + priority
        + ", smallCount="
        + smallCount
        + ", smallSize="
        + smallSize
        + ", mediumCount="
        + mediumCount
        + ", mediumSize="
        + mediumSize
        + ", largeCount="
        + largeCount
        + ", largeSize="
        + largeSize
        + ", cost="
        + cost
        + "]";
  }

  /**
   * Builds an arrangement for every combination of large, medium and small counts and returns the
   * one with the lowest cost, or the first better one whose cost is zero.
   */
  @Nullable
  public static KeylineArrangement findBestArrangement(
      float availableSpace,
      float targetSmallSize,
      float minSmallSize,
      float maxSmallSize,
      int[] smallCounts,
      float mediumSize,
      int[] mediumCounts,
      float largeSize,
      int[] largeCounts) {
    // Stays null, and null is returned, when any of the three count arrays is empty.
    KeylineArrangement bestArrangement = null;
    // Rises for every combination tried, kept or not, so it records each candidate's position in
    // the nested loops.
    int priority = 1;
    for (int largeCount : largeCounts) {
      for (int mediumCount : mediumCounts) {
        for (int smallCount : smallCounts) {
          KeylineArrangement arrangement =
              new KeylineArrangement(
                  priority,
                  targetSmallSize,
                  minSmallSize,
                  maxSmallSize,
                  smallCount,
                  mediumSize,
                  mediumCount,
                  largeSize,
                  largeCount,
                  availableSpace);
          // The strict comparison keeps the first of equal costs, and a Float.MAX_VALUE candidate
          // never replaces an earlier one.
          if (bestArrangement == null || arrangement.cost < bestArrangement.cost) {
            if (arrangement.cost == 0) {
              return arrangement;
            }
            bestArrangement = arrangement;
          }
          priority++;
        }
      }
    }
    return bestArrangement;
  }
}
