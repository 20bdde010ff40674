/*
 * Groups small message and value holders as static nested classes, each with public mutable fields
 * and no behavior of its own. A sender builds an instance, usually through a constructor that
 * copies its arguments, and a receiver reads the fields directly. Several classes have no fields
 * at all and carry meaning only through their type.
 */
package com.app.shanghai.metro;

import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.output.Station;

public class EventModels {


    public static class  SelectionEvent{
        public  boolean selected;
        public SelectionEvent(boolean selected){
            this.selected=selected;
        }

    }
    public static class  VisibilityEvent{
        public  boolean visible;
        public VisibilityEvent(boolean visible){
            this.visible=visible;
        }

    }


    /**
     * Has no constructor, so timestamp, count and flags all start at 0 and must be assigned field
     * by field after creation.
     */
    public static class  TimingInfo {
        public  long timestamp;
        public  int count;
        public  int flags;
    }



    public static class   CountEvent{
        public  int value;
        public CountEvent(int value){
            this.value=value;
        }

    }

    /**
     * Empty marker class: a receiver can tell it apart only by its type. The same holds for
     * RefreshEvent, ClearEvent, TitleToggleEvent and ResetEvent.
     */
    public static class   LoginEvent{

    }

    public static class   RefreshEvent{

    }
    public static class   ClearEvent{

    }
    public static class   EnabledEvent{
        public  boolean enabled;
        public EnabledEvent(boolean enabled){
            this.enabled=enabled;
        }

    }
    /**
     * All three arguments are Strings taken by position in the order city, address, district.
     * Swapping two of them still compiles, and the receiver reads the wrong fields.
     */
    public static class   AddressInfo{
        public  String city;
        public  String address;
        public  String district;
        public AddressInfo(String city,String address,String district){
            this.city=city;
            this.address=address;
            this.district=district;
        }

    }
    public static class   TitleEvent{
        public  String title;
        public TitleEvent(String title){
            this.title=title;
        }

    }

    public static class   NoticeEvent{
        public  String notice;
        public NoticeEvent(String notice){
            this.notice=notice;
        }

    }
    public static class   MessageEvent{
        public  String message;
        public MessageEvent(String message){
            this.message=message;
        }

    }
    public static class   TitleToggleEvent{

    }
    public static class   ResetEvent{

    }
    public static class   LabelEvent{
        public  String label;
        public LabelEvent(String label){
            this.label=label;
        }

    }
    /**
     * The one-argument constructor leaves expanded at its default false. For example, new
     * ToggleState(true) is read as checked and not expanded.
     */
    public static class   ToggleState{
        public  boolean checked;
        public  boolean expanded;
        public ToggleState(boolean checked){
            this.checked=checked;
        }
        public ToggleState(boolean checked, boolean expanded){
            this.checked=checked;
            this.expanded= expanded;
        }

    }
    public static class   StationEvent{
    public  Station station;
    public StationEvent(Station station){
        this.station=station;
    }

    }


    public static class   IndexEvent{
        public  int position;
        public IndexEvent(int position){
            this.position=position;
        }

    }



    /**
     * point and keyword are stored exactly as passed, including null. fromHistory lets the
     * receiver tell a result picked from earlier searches from a fresh one.
     */
    public static class   SearchResult{
        public  SearchPointBean point;
        public  String keyword;
        public  boolean fromHistory;
        public SearchResult(SearchPointBean point, String keyword, boolean fromHistory){
            this.point=point;
            this.keyword=keyword;
            this.fromHistory= fromHistory;
        }

    }




    /**
     * Each constructor sets only one field, and the other keeps its default. new Payload("a") has
     * index 0, and new Payload(3) has text null. So index 0 alone does not show which constructor
     * built the instance, but a null text does.
     */
    public static class   Payload{
        public  String  text;
        public  int index;

        public Payload(String text){
            this.text= text;
        }
        public Payload(int index){
            this.index= index;
        }
    }
}
