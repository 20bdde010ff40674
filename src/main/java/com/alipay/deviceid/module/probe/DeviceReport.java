/*
 * Defines a tree of Wire protocol-buffer messages for a device report: the root holds an envelope
 * of flags, a body with system, configuration, profile and report sections, an app header and five
 * top-level strings. Each @ProtoField tag fixes a field's identity in the encoded form, so tags
 * and types, not Java names, are what must stay stable. Every class here extends Message and
 * overrides equals and hashCode the same way: equals compares fields pairwise in tag order, and
 * hashCode folds field hashes with a multiplier of 37 and caches the result in the inherited
 * hashCode field. Nested messages hash through their own cached hashCode, so every field anywhere
 * in the tree should be set before the first hashCode call.
 */
package com.alipay.deviceid.module.probe;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.Message.Label;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Root message of the tree. Its eight tags run 1 to 8 with no gaps: three nested messages
 * (envelope, body, header) followed by five strings. A new field needs a tag not yet used in this
 * class, and changing an existing tag or datatype changes how already encoded data is read back.
 */
public final class DeviceReport extends Message {
   @ProtoField(
      tag = 1
   )
   public Envelope envelope;
   /**
    * body carries the four payload sections defined in ReportBody below; it may be null
    * independently of the other fields.
    */
   @ProtoField(
      tag = 2
   )
   public ReportBody body;
   /**
    * header is an AppInfo2, which is declared as a sibling of ReportBody inside DeviceReport
    * rather than inside the body.
    */
   @ProtoField(
      tag = 3
   )
   public AppInfo2 header;
   /**
    * Strings use Datatype.STRING, which protocol buffers encode as length-prefixed UTF-8; a null
    * string counts as unset and adds 0 to the hash below.
    */
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public String clientId;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public String clientVersion;
   @ProtoField(
      tag = 6,
      type = Datatype.STRING
   )
   public String sessionId;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING
   )
   public String packageName;
   @ProtoField(
      tag = 8,
      type = Datatype.STRING
   )
   public String signature;

   /**
    * Two reports are equal only when all eight fields match. Because the class is final, the
    * instanceof test accepts exactly DeviceReport instances, so equality stays symmetric.
    */
   @Override
   public final boolean equals(Object obj) {
      // Identity shortcut: comparing an object with itself skips the field walk entirely.
      if(obj == this) {
         return true;
      }
      // instanceof is false for null, so equals(null) returns false here without a separate null
      // check.
      if(!(obj instanceof DeviceReport)) {
         return false;
      }
      DeviceReport other = (DeviceReport)obj;
      // The two-argument equals is a helper inherited from Message that takes a pair of field
      // values, not Object.equals. The && chain stops at the first mismatching field, and its
      // field order matches the order used in hashCode.
      return equals(this.envelope, other.envelope) && equals(this.body, other.body) && equals(this.header, other.header) && equals(this.clientId, other.clientId) && equals(this.clientVersion, other.clientVersion) && equals(this.sessionId, other.sessionId) && equals(this.packageName, other.packageName) && equals(this.signature, other.signature);
   }

   /**
    * The hash is computed lazily and stored in the inherited hashCode field, so later calls cost
    * one field read.
    */
   @Override
   public final int hashCode() {
      int result = this.hashCode;
      // Zero means not yet computed. A report whose fields happen to fold to 0 (for instance, all
      // fields null) is recomputed on every call, which still returns the same value.
      if(result == 0) {
         // Each field adds its own hash, or 0 when null, and the running total is multiplied by 37
         // before the next field is added. With only clientId set to "a" (hash 97), the steps give
         // 0, 0, 0, 97, then 3589, 132793, 4913341 and finally 181793617 after signature.
         result = this.envelope != null ? this.envelope.hashCode() : 0;
         // int arithmetic wraps on overflow, so large field hashes fold modulo 2^32 and no
         // exception can arise in this chain.
         result = result * 37 + (this.body != null ? this.body.hashCode() : 0);
         result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
         result = result * 37 + (this.clientId != null ? this.clientId.hashCode() : 0);
         result = result * 37 + (this.clientVersion != null ? this.clientVersion.hashCode() : 0);
         result = result * 37 + (this.sessionId != null ? this.sessionId.hashCode() : 0);
         result = result * 37 + (this.packageName != null ? this.packageName.hashCode() : 0);
         result = result * 37 + (this.signature != null ? this.signature.hashCode() : 0);
         // Field writes do not reset this stored value: changing any field, or any field of a
         // nested message, after this point leaves the old hash in place, so a report used as a
         // map or set key must not be changed afterwards.
         this.hashCode = result;
      }

      // Returns either the freshly folded value or the cached one; both paths yield the same
      // number while the fields stay unchanged.
      return result;
   }

   /**
    * Container for the four payload sections at tags 1 to 4; each holds a nested message, so any
    * of them may be null on its own.
    */
   public static final class ReportBody extends Message {
      @ProtoField(
         tag = 1
      )
      public ReportBody.SystemInfo system;
      @ProtoField(
         tag = 2
      )
      public ReportBody.ConfigInfo config;
      @ProtoField(
         tag = 3
      )
      public ReportBody.DeviceProfile profile;
      @ProtoField(
         tag = 4
      )
      public ReportBody.ReportItem report;

      /**
       * Equal when all four sections match pairwise in the order system, config, profile, report.
       */
      @Override
      public final boolean equals(Object obj) {
         if(obj == this) {
            return true;
         }
         if(!(obj instanceof ReportBody)) {
            return false;
         }
         ReportBody other = (ReportBody)obj;
         return equals(this.system, other.system) && equals(this.config, other.config) && equals(this.profile, other.profile) && equals(this.report, other.report);
      }

      /**
       * All four sections null gives 0, so an empty body is never cached and is rehashed each
       * call. With only report set, the result is exactly the report's hash, since report is the
       * last field and nothing multiplies it afterwards.
       */
      @Override
      public final int hashCode() {
         int result = this.hashCode;
         if(result == 0) {
            result = this.system != null ? this.system.hashCode() : 0;
            result = result * 37 + (this.config != null ? this.config.hashCode() : 0);
            result = result * 37 + (this.profile != null ? this.profile.hashCode() : 0);
            result = result * 37 + (this.report != null ? this.report.hashCode() : 0);
            this.hashCode = result;
         }

         return result;
      }

      /**
       * Sixteen fields: fifteen strings plus the nested extra at tag 10. Tags run 1 to 16 without
       * gaps, and the nested message sits between string fields, so the code order is tag order,
       * not grouped by kind.
       */
      public static final class SystemInfo extends Message {
         @ProtoField(
            tag = 1,
            type = Datatype.STRING
         )
         public String platform;
         @ProtoField(
            tag = 2,
            type = Datatype.STRING
         )
         public String osName;
         @ProtoField(
            tag = 3,
            type = Datatype.STRING
         )
         public String kernel;
         @ProtoField(
            tag = 4,
            type = Datatype.STRING
         )
         public String buildNumber;
         @ProtoField(
            tag = 5,
            type = Datatype.STRING
         )
         public String buildTime;
         @ProtoField(
            tag = 6,
            type = Datatype.STRING
         )
         public String fingerprint;
         @ProtoField(
            tag = 7,
            type = Datatype.STRING
         )
         public String bootloader;
         @ProtoField(
            tag = 8,
            type = Datatype.STRING
         )
         public String hardware;
         @ProtoField(
            tag = 9,
            type = Datatype.STRING
         )
         public String serial;
         /**
          * The only non-string member of SystemInfo; a null here contributes 0 to the hash just as
          * a null string does.
          */
         @ProtoField(
            tag = 10
         )
         public ReportBody.SystemInfo.SystemExtra extra;
         @ProtoField(
            tag = 11,
            type = Datatype.STRING
         )
         public String imei;
         @ProtoField(
            tag = 12,
            type = Datatype.STRING
         )
         public String androidId;
         @ProtoField(
            tag = 13,
            type = Datatype.STRING
         )
         public String mac;
         @ProtoField(
            tag = 14,
            type = Datatype.STRING
         )
         public String ip;
         @ProtoField(
            tag = 15,
            type = Datatype.STRING
         )
         public String wifiSsid;
         @ProtoField(
            tag = 16,
            type = Datatype.STRING
         )
         public String bluetooth;

         /**
          * Compares all sixteen fields in tag order; the first mismatch ends the comparison.
          */
         @Override
         public final boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }
            if(!(obj instanceof ReportBody.SystemInfo)) {
               return false;
            }
            ReportBody.SystemInfo other = (ReportBody.SystemInfo)obj;
            // extra is compared as a whole message value, in the same slot (tenth) that it takes
            // in the hash fold.
            return equals(this.platform, other.platform) && equals(this.osName, other.osName) && equals(this.kernel, other.kernel) && equals(this.buildNumber, other.buildNumber) && equals(this.buildTime, other.buildTime) && equals(this.fingerprint, other.fingerprint) && equals(this.bootloader, other.bootloader) && equals(this.hardware, other.hardware) && equals(this.serial, other.serial) && equals(this.extra, other.extra) && equals(this.imei, other.imei) && equals(this.androidId, other.androidId) && equals(this.mac, other.mac) && equals(this.ip, other.ip) && equals(this.wifiSsid, other.wifiSsid) && equals(this.bluetooth, other.bluetooth);
         }

         /**
          * Sixteen multiply-add steps scale the first field's hash by 37^15, far beyond int range;
          * Java int arithmetic wraps, so no exception occurs and the result depends only on the
          * field hashes and their order.
          */
         @Override
         public final int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
               result = this.platform != null ? this.platform.hashCode() : 0;
               result = result * 37 + (this.osName != null ? this.osName.hashCode() : 0);
               result = result * 37 + (this.kernel != null ? this.kernel.hashCode() : 0);
               result = result * 37 + (this.buildNumber != null ? this.buildNumber.hashCode() : 0);
               result = result * 37 + (this.buildTime != null ? this.buildTime.hashCode() : 0);
               result = result * 37 + (this.fingerprint != null ? this.fingerprint.hashCode() : 0);
               result = result * 37 + (this.bootloader != null ? this.bootloader.hashCode() : 0);
               result = result * 37 + (this.hardware != null ? this.hardware.hashCode() : 0);
               result = result * 37 + (this.serial != null ? this.serial.hashCode() : 0);
               // extra's term comes from SystemExtra.hashCode, which caches its own value; a
               // change inside extra after either hash was taken is reflected by neither cache.
               result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
               result = result * 37 + (this.imei != null ? this.imei.hashCode() : 0);
               result = result * 37 + (this.androidId != null ? this.androidId.hashCode() : 0);
               result = result * 37 + (this.mac != null ? this.mac.hashCode() : 0);
               result = result * 37 + (this.ip != null ? this.ip.hashCode() : 0);
               result = result * 37 + (this.wifiSsid != null ? this.wifiSsid.hashCode() : 0);
               result = result * 37 + (this.bluetooth != null ? this.bluetooth.hashCode() : 0);
               // Stored only when non-zero in practice, because a zero result simply leaves the
               // not-yet-computed marker in place.
               this.hashCode = result;
            }

            return result;
         }

         /**
          * Pairs a nested set of string lists with a 64-bit number; INT64 maps to a boxed Long so
          * that null can mean unset.
          */
         public static final class SystemExtra extends Message {
            /**
             * Boxed zero from Long.valueOf, which returns a shared cached instance for small
             * values such as 0.
             */
            public static final Long DEFAULT_ZERO = Long.valueOf(0L);
            @ProtoField(
               tag = 1
            )
            public ReportBody.SystemInfo.SystemExtra.ExtraLists lists;
            /**
             * INT64 is written as a varint in protocol-buffer encoding, so small non-negative
             * values take few bytes and negative values take ten.
             */
            @ProtoField(
               tag = 2,
               type = Datatype.INT64
            )
            public Long timestamp;

            /**
             * Equal when both the nested lists message and the timestamp match.
             */
            @Override
            public final boolean equals(Object obj) {
               if(obj == this) {
                  return true;
               }
               if(!(obj instanceof ReportBody.SystemInfo.SystemExtra)) {
                  return false;
               }
               ReportBody.SystemInfo.SystemExtra other = (ReportBody.SystemInfo.SystemExtra)obj;
               return equals(this.lists, other.lists) && equals(this.timestamp, other.timestamp);
            }

            /**
             * Example: lists null and timestamp 5 gives 0·37 + Long.hashCode(5) = 5, since a
             * Long's hash XORs its high and low 32 bits and the high bits here are zero.
             */
            @Override
            public final int hashCode() {
               int result = this.hashCode;
               if(result == 0) {
                  result = this.lists != null ? this.lists.hashCode() : 0;
                  result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
                  this.hashCode = result;
               }

               return result;
            }

            /**
             * Four repeated string fields at tags 1 to 4. List.hashCode is order-sensitive, so
             * ["a","b"] and ["b","a"] give different hashes for the same field.
             */
            public static final class ExtraLists extends Message {
               /**
                * Collections.emptyList returns one shared immutable list; calling add on it throws
                * UnsupportedOperationException, so code that fills a list must assign a new
                * mutable list first.
                */
               public static final List<String> DEFAULT_LIST_A = Collections.emptyList();
               public static final List<String> DEFAULT_LIST_B = Collections.emptyList();
               public static final List<String> DEFAULT_LIST_C = Collections.emptyList();
               public static final List<String> DEFAULT_LIST_D = Collections.emptyList();
               /**
                * REPEATED marks a list field: each string element is written as its own occurrence
                * of tag 1 in the encoded form, in list order.
                */
               @ProtoField(
                  label = Label.REPEATED,
                  tag = 1,
                  type = Datatype.STRING
               )
               public List<String> primary;
               @ProtoField(
                  label = Label.REPEATED,
                  tag = 2,
                  type = Datatype.STRING
               )
               public List<String> secondary;
               @ProtoField(
                  label = Label.REPEATED,
                  tag = 3,
                  type = Datatype.STRING
               )
               public List<String> tertiary;
               @ProtoField(
                  label = Label.REPEATED,
                  tag = 4,
                  type = Datatype.STRING
               )
               public List<String> quaternary;

               /**
                * Two ExtraLists are equal when all four lists match pairwise.
                */
               @Override
               public final boolean equals(Object obj) {
                  if(obj == this) {
                     return true;
                  }
                  if(!(obj instanceof ReportBody.SystemInfo.SystemExtra.ExtraLists)) {
                     return false;
                  }
                  ReportBody.SystemInfo.SystemExtra.ExtraLists other = (ReportBody.SystemInfo.SystemExtra.ExtraLists)obj;
                  return equals(this.primary, other.primary) && equals(this.secondary, other.secondary) && equals(this.tertiary, other.tertiary) && equals(this.quaternary, other.quaternary);
               }

               /**
                * With all four lists null the steps give 1, 38, 1407 and finally 52060; unlike the
                * messages seeded with 0, an empty ExtraLists therefore gets cached after its first
                * call.
                */
               @Override
               public final int hashCode() {
                  int result = this.hashCode;
                  if(result == 0) {
                     // repeated fields hash to 1 when unset
                     result = this.primary != null ? this.primary.hashCode() : 1;
                     // The 1 used for a missing list is also the hash an empty List has under the
                     // java.util.List contract, so an unset list and an empty one hash the same.
                     result = result * 37 + (this.secondary != null ? this.secondary.hashCode() : 1);
                     result = result * 37 + (this.tertiary != null ? this.tertiary.hashCode() : 1);
                     result = result * 37 + (this.quaternary != null ? this.quaternary.hashCode() : 1);
                     this.hashCode = result;
                  }

                  return result;
               }
            }
         }
      }

      /**
       * Seven string fields and one nested ItemList at tag 7; the list leads on to ItemGroup and
       * then ItemInfo, giving three message levels below this item.
       */
      public static final class ReportItem extends Message {
         @ProtoField(
            tag = 1,
            type = Datatype.STRING
         )
         public String id;
         @ProtoField(
            tag = 2,
            type = Datatype.STRING
         )
         public String type;
         @ProtoField(
            tag = 3,
            type = Datatype.STRING
         )
         public String itemName;
         @ProtoField(
            tag = 4,
            type = Datatype.STRING
         )
         public String label;
         @ProtoField(
            tag = 5,
            type = Datatype.STRING
         )
         public String state;
         @ProtoField(
            tag = 6,
            type = Datatype.STRING
         )
         public String source;
         /**
          * A single nested message, not a repeated field: every group of this item lives inside
          * the one ItemList instance.
          */
         @ProtoField(
            tag = 7
         )
         public ReportBody.ReportItem.ItemList items;
         @ProtoField(
            tag = 8,
            type = Datatype.STRING
         )
         public String note;

         /**
          * Field-by-field comparison in tag order 1 to 8, with items compared as one message
          * value.
          */
         @Override
         public final boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }
            if(!(obj instanceof ReportBody.ReportItem)) {
               return false;
            }
            ReportBody.ReportItem other = (ReportBody.ReportItem)obj;
            return equals(this.id, other.id) && equals(this.type, other.type) && equals(this.itemName, other.itemName) && equals(this.label, other.label) && equals(this.state, other.state) && equals(this.source, other.source) && equals(this.items, other.items) && equals(this.note, other.note);
         }

         /**
          * items contributes ItemList's own hash. An ItemList with no fields set hashes to 1369
          * (seeded by its unset list), not 0, so a present-but-empty items field and a null one
          * give different ReportItem hashes.
          */
         @Override
         public final int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
               result = this.id != null ? this.id.hashCode() : 0;
               result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
               result = result * 37 + (this.itemName != null ? this.itemName.hashCode() : 0);
               result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
               result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
               result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
               result = result * 37 + (this.items != null ? this.items.hashCode() : 0);
               result = result * 37 + (this.note != null ? this.note.hashCode() : 0);
               this.hashCode = result;
            }

            return result;
         }

         /**
          * A group of ItemInfo entries plus seven strings. Its hash starts from the repeated
          * field, so the seed is 1 rather than 0 when that list is unset.
          */
         public static final class ItemGroup extends Message {
            /**
             * Shared immutable empty list of ItemInfo, of the same kind as the other empty-list
             * constants in this tree.
             */
            public static final List<ReportBody.ReportItem.ItemInfo> DEFAULT_GROUPS = Collections.emptyList();
            /**
             * Repeated message field: each ItemInfo is written as its own length-delimited
             * occurrence of tag 1, and list order is kept.
             */
            @ProtoField(
               label = Label.REPEATED,
               tag = 1
            )
            public List<ReportBody.ReportItem.ItemInfo> groupEntries;
            @ProtoField(
               tag = 2,
               type = Datatype.STRING
            )
            public String code;
            @ProtoField(
               tag = 3,
               type = Datatype.STRING
            )
            public String title;
            @ProtoField(
               tag = 4,
               type = Datatype.STRING
            )
            public String summary;
            @ProtoField(
               tag = 5,
               type = Datatype.STRING
            )
            public String category;
            @ProtoField(
               tag = 6,
               type = Datatype.STRING
            )
            public String owner;
            @ProtoField(
               tag = 7,
               type = Datatype.STRING
            )
            public String created;
            @ProtoField(
               tag = 8,
               type = Datatype.STRING
            )
            public String updated;

            /**
             * The list is compared first, so groups with different entries are rejected before any
             * string is compared.
             */
            @Override
            public final boolean equals(Object obj) {
               if(obj == this) {
                  return true;
               }
               if(!(obj instanceof ReportBody.ReportItem.ItemGroup)) {
                  return false;
               }
               ReportBody.ReportItem.ItemGroup other = (ReportBody.ReportItem.ItemGroup)obj;
               return equals(this.groupEntries, other.groupEntries) && equals(this.code, other.code) && equals(this.title, other.title) && equals(this.summary, other.summary) && equals(this.category, other.category) && equals(this.owner, other.owner) && equals(this.created, other.created) && equals(this.updated, other.updated);
            }

            /**
             * With every field unset the fold is 1·37^7 = 94,931,877,133, which wraps in int to
             * 442,596,621; since that is non-zero, an empty group is cached after its first hash.
             */
            @Override
            public final int hashCode() {
               int result = this.hashCode;
               if(result == 0) {
                  // Delegates to List.hashCode, which itself folds each ItemInfo's hash; adding or
                  // reordering entries changes this term.
                  result = this.groupEntries != null ? this.groupEntries.hashCode() : 1;
                  result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
                  result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
                  result = result * 37 + (this.summary != null ? this.summary.hashCode() : 0);
                  result = result * 37 + (this.category != null ? this.category.hashCode() : 0);
                  result = result * 37 + (this.owner != null ? this.owner.hashCode() : 0);
                  result = result * 37 + (this.created != null ? this.created.hashCode() : 0);
                  result = result * 37 + (this.updated != null ? this.updated.hashCode() : 0);
                  this.hashCode = result;
               }

               return result;
            }
         }

         /**
          * Entry of six strings and one Boolean at tags 1 to 7; every field is optional and null
          * means unset.
          */
         public static final class ItemInfo extends Message {
            /**
             * Boolean.valueOf(false) returns the shared Boolean.FALSE instance, so no new object
             * is created for this constant.
             */
            public static final Boolean DEFAULT_FLAG = Boolean.valueOf(false);
            @ProtoField(
               tag = 1,
               type = Datatype.STRING
            )
            public String key;
            @ProtoField(
               tag = 2,
               type = Datatype.STRING
            )
            public String value;
            @ProtoField(
               tag = 3,
               type = Datatype.STRING
            )
            public String unit;
            /**
             * Boxed Boolean so that unset (null) stays distinct from false; in the hash, true adds
             * 1231, false adds 1237 and null adds 0.
             */
            @ProtoField(
               tag = 4,
               type = Datatype.BOOL
            )
            public Boolean enabled;
            @ProtoField(
               tag = 5,
               type = Datatype.STRING
            )
            public String format;
            @ProtoField(
               tag = 6,
               type = Datatype.STRING
            )
            public String locale;
            @ProtoField(
               tag = 7,
               type = Datatype.STRING
            )
            public String extra;

            /**
             * Compares the seven fields in tag order, with enabled in fourth place as in the hash.
             */
            @Override
            public final boolean equals(Object obj) {
               if(obj == this) {
                  return true;
               }
               if(!(obj instanceof ReportBody.ReportItem.ItemInfo)) {
                  return false;
               }
               ReportBody.ReportItem.ItemInfo other = (ReportBody.ReportItem.ItemInfo)obj;
               return equals(this.key, other.key) && equals(this.value, other.value) && equals(this.unit, other.unit) && equals(this.enabled, other.enabled) && equals(this.format, other.format) && equals(this.locale, other.locale) && equals(this.extra, other.extra);
            }

            /**
             * Example: with only enabled set to true, the steps give 0, 0, 0, 1231, then 45,547,
             * 1,685,239 and 62,353,843 after the last three fields.
             */
            @Override
            public final int hashCode() {
               int result = this.hashCode;
               if(result == 0) {
                  result = this.key != null ? this.key.hashCode() : 0;
                  result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
                  result = result * 37 + (this.unit != null ? this.unit.hashCode() : 0);
                  result = result * 37 + (this.enabled != null ? this.enabled.hashCode() : 0);
                  result = result * 37 + (this.format != null ? this.format.hashCode() : 0);
                  result = result * 37 + (this.locale != null ? this.locale.hashCode() : 0);
                  result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
                  this.hashCode = result;
               }

               return result;
            }
         }

         /**
          * Holds the repeated ItemGroup entries of one ReportItem together with two strings at
          * tags 2 and 3.
          */
         public static final class ItemList extends Message {
            /**
             * Shared immutable empty list; assign a new list before adding groups.
             */
            public static final List<ReportBody.ReportItem.ItemGroup> DEFAULT_ITEMS = Collections.emptyList();
            /**
             * Each ItemGroup is written as its own length-delimited occurrence of tag 1, in list
             * order.
             */
            @ProtoField(
               label = Label.REPEATED,
               tag = 1
            )
            public List<ReportBody.ReportItem.ItemGroup> entries;
            @ProtoField(
               tag = 2,
               type = Datatype.STRING
            )
            public String groupId;
            @ProtoField(
               tag = 3,
               type = Datatype.STRING
            )
            public String groupName;

            /**
             * The entries list is compared before the two strings.
             */
            @Override
            public final boolean equals(Object obj) {
               if(obj == this) {
                  return true;
               }
               if(!(obj instanceof ReportBody.ReportItem.ItemList)) {
                  return false;
               }
               ReportBody.ReportItem.ItemList other = (ReportBody.ReportItem.ItemList)obj;
               return equals(this.entries, other.entries) && equals(this.groupId, other.groupId) && equals(this.groupName, other.groupName);
            }

            /**
             * An unset entries list seeds the hash with 1, so a fully empty ItemList folds to 1,
             * 37 and 1369 over its three steps and is cached after the first call.
             */
            @Override
            public final int hashCode() {
               int result = this.hashCode;
               if(result == 0) {
                  result = this.entries != null ? this.entries.hashCode() : 1;
                  result = result * 37 + (this.groupId != null ? this.groupId.hashCode() : 0);
                  result = result * 37 + (this.groupName != null ? this.groupName.hashCode() : 0);
                  this.hashCode = result;
               }

               return result;
            }
         }
      }

      /**
       * Fifteen fields at tags 1 to 15: twelve strings, a Boolean at tag 2, a repeated string list
       * at tag 12 and a Long at tag 15.
       */
      public static final class DeviceProfile extends Message {
         /**
          * Boxed constants shared by all instances; DEFAULT_VERSION reuses the cached Long for 0
          * and DEFAULT_TAGS is immutable.
          */
         public static final Boolean DEFAULT_ENABLED = Boolean.valueOf(false);
         public static final List<String> DEFAULT_TAGS = Collections.emptyList();
         public static final Long DEFAULT_VERSION = Long.valueOf(0L);
         @ProtoField(
            tag = 1,
            type = Datatype.STRING
         )
         public String model;
         /**
          * Three states: null, false and true. In the hash null adds 0 while false adds 1237, so
          * unset and false do not hash alike.
          */
         @ProtoField(
            tag = 2,
            type = Datatype.BOOL
         )
         public Boolean rooted;
         @ProtoField(
            tag = 3,
            type = Datatype.STRING
         )
         public String brand;
         @ProtoField(
            tag = 4,
            type = Datatype.STRING
         )
         public String manufacturer;
         @ProtoField(
            tag = 5,
            type = Datatype.STRING
         )
         public String osVersion;
         @ProtoField(
            tag = 6,
            type = Datatype.STRING
         )
         public String screenSize;
         @ProtoField(
            tag = 7,
            type = Datatype.STRING
         )
         public String density;
         @ProtoField(
            tag = 8,
            type = Datatype.STRING
         )
         public String language;
         @ProtoField(
            tag = 9,
            type = Datatype.STRING
         )
         public String timezone;
         @ProtoField(
            tag = 10,
            type = Datatype.STRING
         )
         public String networkType;
         @ProtoField(
            tag = 11,
            type = Datatype.STRING
         )
         public String carrier;
         /**
          * Repeated string list; element order is part of both the encoded form and List.hashCode.
          */
         @ProtoField(
            label = Label.REPEATED,
            tag = 12,
            type = Datatype.STRING
         )
         public List<String> permissions;
         @ProtoField(
            tag = 13,
            type = Datatype.STRING
         )
         public String cpuAbi;
         @ProtoField(
            tag = 14,
            type = Datatype.STRING
         )
         public String memory;
         /**
          * INT64 mapped to a boxed Long; Long.hashCode folds the upper and lower 32 bits, so
          * values beyond int range still change the hash through their high bits.
          */
         @ProtoField(
            tag = 15,
            type = Datatype.INT64
         )
         public Long uptime;

         /**
          * Compares all fifteen fields in tag order.
          */
         @Override
         public final boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }
            if(!(obj instanceof ReportBody.DeviceProfile)) {
               return false;
            }
            ReportBody.DeviceProfile other = (ReportBody.DeviceProfile)obj;
            return equals(this.model, other.model) && equals(this.rooted, other.rooted) && equals(this.brand, other.brand) && equals(this.manufacturer, other.manufacturer) && equals(this.osVersion, other.osVersion) && equals(this.screenSize, other.screenSize) && equals(this.density, other.density) && equals(this.language, other.language) && equals(this.timezone, other.timezone) && equals(this.networkType, other.networkType) && equals(this.carrier, other.carrier) && equals(this.permissions, other.permissions) && equals(this.cpuAbi, other.cpuAbi) && equals(this.memory, other.memory) && equals(this.uptime, other.uptime);
         }

         @Override
         public final int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
               result = this.model != null ? this.model.hashCode() : 0;
               result = result * 37 + (this.rooted != null ? this.rooted.hashCode() : 0);
               result = result * 37 + (this.brand != null ? this.brand.hashCode() : 0);
               result = result * 37 + (this.manufacturer != null ? this.manufacturer.hashCode() : 0);
               result = result * 37 + (this.osVersion != null ? this.osVersion.hashCode() : 0);
               result = result * 37 + (this.screenSize != null ? this.screenSize.hashCode() : 0);
               result = result * 37 + (this.density != null ? this.density.hashCode() : 0);
               result = result * 37 + (this.language != null ? this.language.hashCode() : 0);
               result = result * 37 + (this.timezone != null ? this.timezone.hashCode() : 0);
               result = result * 37 + (this.networkType != null ? this.networkType.hashCode() : 0);
               result = result * 37 + (this.carrier != null ? this.carrier.hashCode() : 0);
               // The only list in this message, and so the only term that falls back to 1 instead
               // of 0 when null.
               result = result * 37 + (this.permissions != null ? this.permissions.hashCode() : 1);
               result = result * 37 + (this.cpuAbi != null ? this.cpuAbi.hashCode() : 0);
               result = result * 37 + (this.memory != null ? this.memory.hashCode() : 0);
               result = result * 37 + (this.uptime != null ? this.uptime.hashCode() : 0);
               this.hashCode = result;
            }

            return result;
         }
      }

      /**
       * Twenty optional fields at tags 1 to 20: two Booleans (tags 5 and 18) and eighteen strings,
       * including timeout and version, which are carried as text, not numbers.
       */
      public static final class ConfigInfo extends Message {
         /**
          * Both constants are Boolean.valueOf(false) and so refer to the same Boolean.FALSE
          * instance.
          */
         public static final Boolean DEFAULT_ENABLED = Boolean.valueOf(false);
         public static final Boolean DEFAULT_DEBUG = Boolean.valueOf(false);
         @ProtoField(
            tag = 1,
            type = Datatype.STRING
         )
         public String appKey;
         @ProtoField(
            tag = 2,
            type = Datatype.STRING
         )
         public String endpoint;
         @ProtoField(
            tag = 3,
            type = Datatype.STRING
         )
         public String region;
         @ProtoField(
            tag = 4,
            type = Datatype.STRING
         )
         public String bucket;
         /**
          * Tri-state Boolean: null (unset), false or true, each giving a different hash term (0,
          * 1237, 1231).
          */
         @ProtoField(
            tag = 5,
            type = Datatype.BOOL
         )
         public Boolean sampling;
         @ProtoField(
            tag = 6,
            type = Datatype.STRING
         )
         public String timeout;
         @ProtoField(
            tag = 7,
            type = Datatype.STRING
         )
         public String retryPolicy;
         @ProtoField(
            tag = 8,
            type = Datatype.STRING
         )
         public String proxy;
         @ProtoField(
            tag = 9,
            type = Datatype.STRING
         )
         public String certificate;
         @ProtoField(
            tag = 10,
            type = Datatype.STRING
         )
         public String cacheDir;
         @ProtoField(
            tag = 11,
            type = Datatype.STRING
         )
         public String logLevel;
         @ProtoField(
            tag = 12,
            type = Datatype.STRING
         )
         public String channel;
         @ProtoField(
            tag = 13,
            type = Datatype.STRING
         )
         public String extras;
         @ProtoField(
            tag = 14,
            type = Datatype.STRING
         )
         public String locale;
         @ProtoField(
            tag = 15,
            type = Datatype.STRING
         )
         public String theme;
         @ProtoField(
            tag = 16,
            type = Datatype.STRING
         )
         public String feature;
         @ProtoField(
            tag = 17,
            type = Datatype.STRING
         )
         public String schema;
         /**
          * Second Boolean of this message; it follows the same tri-state rule as sampling.
          */
         @ProtoField(
            tag = 18,
            type = Datatype.BOOL
         )
         public Boolean secure;
         @ProtoField(
            tag = 19,
            type = Datatype.STRING
         )
         public String remark;
         @ProtoField(
            tag = 20,
            type = Datatype.STRING
         )
         public String version;

         /**
          * Twenty-term && chain in tag order; the first mismatch ends it.
          */
         @Override
         public final boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }
            if(!(obj instanceof ReportBody.ConfigInfo)) {
               return false;
            }
            ReportBody.ConfigInfo other = (ReportBody.ConfigInfo)obj;
            return equals(this.appKey, other.appKey) && equals(this.endpoint, other.endpoint) && equals(this.region, other.region) && equals(this.bucket, other.bucket) && equals(this.sampling, other.sampling) && equals(this.timeout, other.timeout) && equals(this.retryPolicy, other.retryPolicy) && equals(this.proxy, other.proxy) && equals(this.certificate, other.certificate) && equals(this.cacheDir, other.cacheDir) && equals(this.logLevel, other.logLevel) && equals(this.channel, other.channel) && equals(this.extras, other.extras) && equals(this.locale, other.locale) && equals(this.theme, other.theme) && equals(this.feature, other.feature) && equals(this.schema, other.schema) && equals(this.secure, other.secure) && equals(this.remark, other.remark) && equals(this.version, other.version);
         }

         /**
          * Twenty fold steps scale the first field by 37^19, far beyond int range; the product
          * wraps silently, so the result depends only on the field hashes and their order.
          */
         @Override
         public final int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
               result = this.appKey != null ? this.appKey.hashCode() : 0;
               result = result * 37 + (this.endpoint != null ? this.endpoint.hashCode() : 0);
               result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
               result = result * 37 + (this.bucket != null ? this.bucket.hashCode() : 0);
               result = result * 37 + (this.sampling != null ? this.sampling.hashCode() : 0);
               result = result * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
               result = result * 37 + (this.retryPolicy != null ? this.retryPolicy.hashCode() : 0);
               result = result * 37 + (this.proxy != null ? this.proxy.hashCode() : 0);
               result = result * 37 + (this.certificate != null ? this.certificate.hashCode() : 0);
               result = result * 37 + (this.cacheDir != null ? this.cacheDir.hashCode() : 0);
               result = result * 37 + (this.logLevel != null ? this.logLevel.hashCode() : 0);
               result = result * 37 + (this.channel != null ? this.channel.hashCode() : 0);
               result = result * 37 + (this.extras != null ? this.extras.hashCode() : 0);
               result = result * 37 + (this.locale != null ? this.locale.hashCode() : 0);
               result = result * 37 + (this.theme != null ? this.theme.hashCode() : 0);
               result = result * 37 + (this.feature != null ? this.feature.hashCode() : 0);
               result = result * 37 + (this.schema != null ? this.schema.hashCode() : 0);
               result = result * 37 + (this.secure != null ? this.secure.hashCode() : 0);
               result = result * 37 + (this.remark != null ? this.remark.hashCode() : 0);
               result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
               this.hashCode = result;
            }

            return result;
         }
      }
   }

   /**
    * Four strings at tags 1 to 4, referenced by DeviceReport.header at tag 3.
    */
   public static final class AppInfo2 extends Message {
      @ProtoField(
         tag = 1,
         type = Datatype.STRING
      )
      public String name;
      @ProtoField(
         tag = 2,
         type = Datatype.STRING
      )
      public String version;
      @ProtoField(
         tag = 3,
         type = Datatype.STRING
      )
      public String channel;
      @ProtoField(
         tag = 4,
         type = Datatype.STRING
      )
      public String buildId;

      /**
       * Equal when name, version, channel and buildId all match.
       */
      @Override
      public final boolean equals(Object obj) {
         if(obj == this) {
            return true;
         }
         if(!(obj instanceof DeviceReport.AppInfo2)) {
            return false;
         }
         DeviceReport.AppInfo2 other = (DeviceReport.AppInfo2)obj;
         return equals(this.name, other.name) && equals(this.version, other.version) && equals(this.channel, other.channel) && equals(this.buildId, other.buildId);
      }

      /**
       * Example: name "a" alone gives 97, then 3589, 132793 and 4913341 after the three null
       * fields.
       */
      @Override
      public final int hashCode() {
         int result = this.hashCode;
         if(result == 0) {
            result = this.name != null ? this.name.hashCode() : 0;
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            result = result * 37 + (this.channel != null ? this.channel.hashCode() : 0);
            result = result * 37 + (this.buildId != null ? this.buildId.hashCode() : 0);
            this.hashCode = result;
         }

         return result;
      }
   }

   /**
    * Single-field wrapper whose only content is the nested EnvelopeFlags at tag 1.
    */
   public static final class Envelope extends Message {
      @ProtoField(
         tag = 1
      )
      public Envelope.EnvelopeFlags flags;

      /**
       * Same identity and type checks as the other messages, then a single field comparison.
       */
      @Override
      public final boolean equals(Object obj) {
         if(obj == this) {
            return true;
         }
         if(!(obj instanceof Envelope)) {
            return false;
         }
         // Casts inline because only one field needs comparing.
         return equals(this.flags, ((Envelope)obj).flags);
      }

      /**
       * With flags null the result is 0 and is recomputed each call; with flags set, the
       * envelope's hash equals the flags' hash unchanged, since there is no second field to
       * multiply.
       */
      @Override
      public final int hashCode() {
         int result = this.hashCode;
         if(result == 0) {
            result = this.flags != null ? this.flags.hashCode() : 0;
            this.hashCode = result;
         }

         return result;
      }

      /**
       * Twelve fields interleaved by tag: five Booleans (tags 1, 2, 3, 5, 6), five strings (tags 7
       * to 11) and two repeated string lists (tags 4 and 12).
       */
      public static final class EnvelopeFlags extends Message {
         /**
          * Seven constants: five boxed false values sharing Boolean.FALSE and two shared immutable
          * empty lists.
          */
         public static final Boolean DEFAULT_FALSE_A = Boolean.valueOf(false);
         public static final Boolean DEFAULT_FALSE_B = Boolean.valueOf(false);
         public static final Boolean DEFAULT_FALSE_C = Boolean.valueOf(false);
         public static final List<String> DEFAULT_EMPTY_LIST = Collections.emptyList();
         public static final Boolean DEFAULT_FALSE_E = Boolean.valueOf(false);
         public static final Boolean DEFAULT_FALSE_F = Boolean.valueOf(false);
         public static final List<String> DEFAULT_EMPTY_NAMES = Collections.emptyList();
         @ProtoField(
            tag = 1,
            type = Datatype.BOOL
         )
         public Boolean enabledA;
         @ProtoField(
            tag = 2,
            type = Datatype.BOOL
         )
         public Boolean enabledB;
         @ProtoField(
            tag = 3,
            type = Datatype.BOOL
         )
         public Boolean enabledC;
         /**
          * Repeated string at tag 4, placed between the Boolean tags 3 and 5; a null list adds 1
          * to the hash, not 0.
          */
         @ProtoField(
            label = Label.REPEATED,
            tag = 4,
            type = Datatype.STRING
         )
         public List<String> tags;
         @ProtoField(
            tag = 5,
            type = Datatype.BOOL
         )
         public Boolean enabledD;
         @ProtoField(
            tag = 6,
            type = Datatype.BOOL
         )
         public Boolean enabledE;
         @ProtoField(
            tag = 7,
            type = Datatype.STRING
         )
         public String region;
         @ProtoField(
            tag = 8,
            type = Datatype.STRING
         )
         public String deviceId;
         @ProtoField(
            tag = 9,
            type = Datatype.STRING
         )
         public String token;
         @ProtoField(
            tag = 10,
            type = Datatype.STRING
         )
         public String key;
         @ProtoField(
            tag = 11,
            type = Datatype.STRING
         )
         public String secret;
         /**
          * Second repeated list, at the highest tag; its element order matters to both encoding
          * and hashing.
          */
         @ProtoField(
            label = Label.REPEATED,
            tag = 12,
            type = Datatype.STRING
         )
         public List<String> names;

         /**
          * Compares the twelve fields in tag order, lists included.
          */
         @Override
         public final boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }
            if(!(obj instanceof DeviceReport.Envelope.EnvelopeFlags)) {
               return false;
            }
            DeviceReport.Envelope.EnvelopeFlags other = (DeviceReport.Envelope.EnvelopeFlags)obj;
            return equals(this.enabledA, other.enabledA) && equals(this.enabledB, other.enabledB) && equals(this.enabledC, other.enabledC) && equals(this.tags, other.tags) && equals(this.enabledD, other.enabledD) && equals(this.enabledE, other.enabledE) && equals(this.region, other.region) && equals(this.deviceId, other.deviceId) && equals(this.token, other.token) && equals(this.key, other.key) && equals(this.secret, other.secret) && equals(this.names, other.names);
         }

         /**
          * Example with every field null: the steps give 0, 0, 0, 1 (tags), 37, 1369, 50653,
          * 1,874,161, 69,343,957 and 2,565,726,409 at key, which exceeds int range and wraps to
          * -1,729,240,887; negative hashes are normal here.
          */
         @Override
         public final int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
               result = this.enabledA != null ? this.enabledA.hashCode() : 0;
               result = result * 37 + (this.enabledB != null ? this.enabledB.hashCode() : 0);
               result = result * 37 + (this.enabledC != null ? this.enabledC.hashCode() : 0);
               result = result * 37 + (this.tags != null ? this.tags.hashCode() : 1);
               result = result * 37 + (this.enabledD != null ? this.enabledD.hashCode() : 0);
               result = result * 37 + (this.enabledE != null ? this.enabledE.hashCode() : 0);
               result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
               result = result * 37 + (this.deviceId != null ? this.deviceId.hashCode() : 0);
               result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
               result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
               result = result * 37 + (this.secret != null ? this.secret.hashCode() : 0);
               // names is the last field, so its hash, or the fallback 1, is added without any
               // further multiplication.
               result = result * 37 + (this.names != null ? this.names.hashCode() : 1);
               this.hashCode = result;
            }

            return result;
         }
      }
   }
}
