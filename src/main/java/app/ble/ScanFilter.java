/*
 * Immutable scan filter holding filter settings, a base value and a derived offset; it can only be
 * built through ScanFilterBuilder, since the constructor is private. The builder replaces null
 * settings with DefaultFilterSettings before building, so a built filter never has null settings.
 */
package app.ble;

import androidx.annotation.NonNull;

import filter.DefaultFilterSettings;
import filter.FilterSettings;

import java.util.Objects;

/**
 * POJO class which stores the scan filter information.
 */
public class ScanFilter {

  private final FilterSettings filterSettings;
  private final int baseValue;
  private final int offsetValue;

  private ScanFilter(ScanFilterBuilder builder) {
    this.filterSettings = builder.filterSettings;
    this.baseValue = builder.baseValue;
    // The offset is the base plus three, e.g. base 10 gives 13; Integer.MAX_VALUE wraps to
    // Integer.MIN_VALUE plus 2.
    this.offsetValue = baseValue + 3;
  }

  public FilterSettings getFilterSettings() {
    return filterSettings;
  }

  public int getOffsetValue() {
    return offsetValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    ScanFilter that = (ScanFilter)o;
    // Equal only when settings (via Objects.equals), base and offset all match; the offset follows
    // from the base, so it adds no extra condition.
    return !Objects.equals(filterSettings, that.filterSettings) || baseValue != that.baseValue || offsetValue != that.offsetValue ? false : true;
  }

  @Override
  public int hashCode() {
    // Hashing only the settings keeps equal filters hashing alike; filters that differ only by
    // base share a hash.
    return Objects.hash(filterSettings);
  }

  /**
   * Builds {@link ScanFilter}
   */
  public static class ScanFilterBuilder {
    private FilterSettings filterSettings;
    private final int baseValue;

    /**
     * Builds {@link ScanFilter}
     *
     * @param filterSettings the filter settings
     * @param baseValue the base value
     */
    public ScanFilterBuilder(@NonNull FilterSettings filterSettings, int baseValue) {
      this.filterSettings = filterSettings;
      this.baseValue = baseValue;
    }

    /**
     * Constructs the ScanFilter.
     *
     * @return The {@link ScanFilter}
     */
    public ScanFilter build() {
      if (this.filterSettings == null) {
        this.filterSettings = new DefaultFilterSettings();
      }
      return new ScanFilter(this);
    }
  }
}
