/*
 * Turns an HTTP status code and response body into a message for the user. Codes 0, 401, 404 and
 * 500 map to fixed text, 400 joins the Description fields of a JSON array body, and any other code
 * gives null.
 */
package com.fendalix.mobile.searchlicence.Service;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response_class
{

    public String getResponse(int res, String resp)
    {


        String response = null;
        try
        {
            if (res == 0)
            {
                response = "Check internet connection";
            }
            else if (res == 400)
            {
                try
                {
                    JSONArray jsonArray = new JSONArray(resp);
                    // Starting from empty text, each Description is appended with a newline, so
                    // [{"Description":"A"},{"Description":"B"}] gives "A\nB\n". If the body fails
                    // to parse as an array, this line never runs and the result stays null; a
                    // failure midway keeps the text built so far.
                    response = "";
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response = response + jsonObject.getString("Description") + "\n";
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if(res==401)
            {
                response="Restart application ";
            }

            else if(res==404)
            {
                response="Server not responding ";
            }

            else if(res==500)
            {
                response="Internal server error";
            }




        }
        catch (Exception ex)
        {
            CharSequence cs=ex.getCause().getMessage();
            String s=cs.toString();
        }
       return  response;
    }
}
