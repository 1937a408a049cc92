/*
 * Compound view that inflates item_menu into itself, shows one line of text and remembers a URL.
 * Tapping the text starts MainActivity with that URL in the extra "urlfrommenu".
 */
package web2application.a158711571470154.com.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItem extends LinearLayout {

    Context context;
    Layout layout;
    Event event;
    String url;
    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_menu, this);
        // Layout must be built before Event, because Event's constructor attaches the click
        // listener to layout.menuline.
        layout = new Layout();
        event = new Event();


    }

    public void setmenuline(String s){
        this.layout.menuline.setText(s);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    class Layout{

        TextView menuline;
        public Layout(){

            menuline  = findViewById(R.id.menuline);

        }

    }

    class Event{
        public Event(){

           layout.menuline.setOnClickListener(new View.OnClickListener() {
               @Override
                   public void onClick(View v) {
                       Intent intent;
                       Bundle urlTo = new Bundle();
                       // url is read when the tap happens, so setUrl may be called any time before
                       // the click. If setUrl was never called, the extra is null.
                       urlTo.putString("urlfrommenu", url);
                       intent= new Intent(v.getContext(), MainActivity.class);
                       intent.putExtras(urlTo);
                       context.startActivity(intent);

                   }
           });

        }
    }
}
