/*
 * Shows the message thread of one complaint and lets the user add replies; the complaint arrives
 * in the activity's intent as a Report_Complain_Modal under "list". initcontrols turns each stored
 * response into a ChatMessage, placing type officalresponseid on the left and all other types on
 * the right. It also hides the input row when the complaint's status id is 2. The send button
 * passes the text to Post_Response, which posts it through Api_Complain and appends it to the
 * shared chatMessages list when data comes back. Response_Saving is a second way to post a reply,
 * through WebService and the static BaseClass.requestheaders.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Complain;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ChatMessage;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.TVComplain_Response_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Frag_Report_Complain_Chatting extends Fragment {
    private EditText editText;
    private ArrayAdapter<ChatMessage> adapter;
    private ListView listView;
    private List<ChatMessage> chatMessages;
    private View btnSend;
    private CShowProgress cShowProgress;
    private LinearLayout llchat;
    Api_Complain api_complain;
    /**
     * Type id 2 is attached to replies sent from here; responses with type 1 are drawn on the
     * left.
     */
    private int userresponseid=2;
    private int officalresponseid=1;
    private View root;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.activity_report_chatting, null);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initcontrols();
        return root;
    }

    private void initcontrols()
    {
        chatMessages = new ArrayList<>();
        listView = (ListView) root.findViewById(R.id.msgview);
        btnSend = (View) root.findViewById(R.id.send);
        editText = (EditText) root.findViewById(R.id.msg);
        llchat=(LinearLayout)root.findViewById(R.id.llchat);
        BaseClass.Edittext_property(editText, 500, false, InputType.TYPE_CLASS_TEXT);
        // Precondition: the intent must carry a Report_Complain_Modal under "list". rc is used at
        // once, and the send listener captures it for its complaint id.
        final Report_Complain_Modal rc = (Report_Complain_Modal) getActivity().getIntent().getSerializableExtra("list");
        api_complain=new Api_Complain(getActivity());
        // A complaint with complainstatusid 2 shows its thread read-only, with the input row
        // hidden.
        if(rc.complainstatusid==2)
        {
            llchat.setVisibility(View.GONE);
        }
        for(int i=0;i<rc.getResponse().size();i++)
        {
            TVComplain_Response_Modal model=rc.getResponse().get(i);
            // isMine decides the side in ChatArrayAdapter.getView: false for officalresponseid,
            // true for any other type id.
            if(model.getResponsetypeid()==officalresponseid)
            {
                ChatMessage chatMessage = new ChatMessage(model.getResponse(), model.getResponsetypeid(), false);
                chatMessages.add(chatMessage);
            }
            else
            {
                ChatMessage chatMessage = new ChatMessage(model.getResponse(), model.getResponsetypeid(), true);
                chatMessages.add(chatMessage);
            }
        }

        // The adapter holds a reference to chatMessages itself, so adding to that list and calling
        // notifyDataSetChanged shows the new rows.
        adapter = new ChatArrayAdapter(getActivity(),R.layout.activity_report_chatting, chatMessages);
        listView.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(editText.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(), "Please input some text...", Toast.LENGTH_SHORT).show();
                }else{
                    new Response_Saving();
                    // The entity id comes from the intent extra "entityid" and is 0 when that
                    // extra is absent.
                    Post_Response(rc.getComplainid(),editText.getText().toString(),getActivity().getIntent().getIntExtra("entityid",0));
                }
            }
        });
    }
    /**
     * The base ArrayAdapter is built without the list, so getCount and getItem are overridden to
     * read chatMessageList, and add puts each message into both stores.
     */
    class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {
        private TextView chatText;
        private List<ChatMessage> chatMessageList = new ArrayList<>();
        private Context context;
        public ChatArrayAdapter(Context context, int textViewResourceId,
                                List<ChatMessage> objects) {
            super(context, textViewResourceId);
            this.context = context;
            chatMessageList = objects;
        }

        @Override
        public void add(ChatMessage object) {
            chatMessageList.add(object);
            super.add(object);
        }

        @Override
        public int getCount() {
            return this.chatMessageList.size();
        }

        @Override
        public ChatMessage getItem(int index) {
            return this.chatMessageList.get(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMessage chatMessageObj = getItem(position);
            View row = null;
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (chatMessageObj.isMine()) {
                row = inflater.inflate(R.layout.right, parent, false);
            } else {
                row = inflater.inflate(R.layout.left, parent, false);
            }
            chatText = (TextView) row.findViewById(R.id.msgr);
            chatText.setText(chatMessageObj.getContent());
            return row;
        }
    }
    /**
     * Wraps the reply in a JsonConvert_Model with DocTypeCode 500034 and ReturnObject true.
     * Api_Complain.Post_Response passes the result to GetResponse, where a null getErrors counts
     * as success and any errors go to BaseClass.showError.
     */
    public void Post_Response(int complainid, String responsetext, int entityid) {
        final TVComplain_Response_Modal responsemodal=new TVComplain_Response_Modal();
        responsemodal.setResponsetypeid(userresponseid);
        responsemodal.setComplainid(complainid);
        responsemodal.setResponse(responsetext);
        responsemodal.setEntityid(entityid);
        JsonConvert_Model<TVComplain_Response_Modal> model =new JsonConvert_Model<TVComplain_Response_Modal>();
        model.setData(responsemodal);
        model.setDocTypeCode("500034");
        model.setReturnObject(true);
        api_complain.Post_Response(model, getActivity(), new IApiClient<TVComplain_Response_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<TVComplain_Response_Modal> model) {
                if(model.getErrors()==null) {
                    TVComplain_Response_Modal m=model.getData();
                    // If there are no errors and no data, nothing is added and the typed text
                    // stays in the box. The thread shows the text sent; the box is emptied only
                    // while it still holds that text, so anything typed since stays.
                    if(m!=null)
                    {
                        ChatMessage chatMessage = new ChatMessage(responsetext, userresponseid, true);
                        chatMessages.add(chatMessage);
                        adapter.notifyDataSetChanged();
                        if(editText.getText().toString().equals(responsetext))
                            editText.setText("");
                    }
                }
                else
                {
                    BaseClass.showError(getActivity(),model.getErrors());
                }
            }
        });
    }
    /**
     * Posts a reply as JSON to TVResponse, with params[0] as the complaint id and params[1] as the
     * text. The header is written to the static BaseClass.requestheaders first, replacing whatever
     * another screen left there.
     */
    class Response_Saving extends AsyncTask<String, Void, String> {
        String response = null;
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject js=new JSONObject();
                js.put("DocTypeCode","500034");
                js.put("ReturnObject","true");
                BaseClass.requestheaders=js.toString();
                String url="";
                String method = "Post";
                url += "TVResponse";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("complainid",params[0]);
                jsonObject.put("response",params[1]);
                String record = jsonObject.toString();
                WebService httpTransport= new WebService();
                // response stays null if anything throws, which sends onPostExecute into its catch
                // dialog.
                this.response =httpTransport.GetMethod(url, method, record);
            } catch (Exception ex) {

            }
            return this.response;
        }
        @Override
        protected void onPreExecute() {
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(getActivity());
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s)
        {
            try
            {
                // On status 200 the body must parse as JSON. The appended message is whatever the
                // edit box holds at that moment, not the text that was posted, and the box is then
                // emptied.
                if (WebService.responsecode == 200) {
                    final  JSONObject callresponse = new JSONObject(s);
                    ChatMessage chatMessage = new ChatMessage(editText.getText().toString(), userresponseid, true);
                    chatMessages.add(chatMessage);
                    adapter.notifyDataSetChanged();
                    editText.setText("");
                }
                else
                {
                    BaseClass.showDialog(getActivity(), BaseClass.entityname,s.toString(), "OK", null).show();
                }
            }
            catch (Exception ex)
            {
                BaseClass.showDialog(getActivity(), BaseClass.entityname,"Complaint not registered \n  Check your internet connection", "OK", null).show();
            }
            // Hides the overlay on every path, including after the catch.
            cShowProgress.hideProgress();
        }
    }
}
