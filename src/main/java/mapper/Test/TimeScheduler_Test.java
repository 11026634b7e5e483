/*
 * Builds seven time slots, adds them to a scheduler in mixed order, and prints its first key, size
 * and first slot at several stages. It then walks its entries from key 0 through getSuccessor
 * until -1 comes back. It has no assertions, so results are judged by reading the console output.
 */
package mapper.Test;

import mapper.DataStrukture.Position;
import mapper.DataStrukture.TimeScheduler;
import mapper.DataStrukture.TimeSlot;

public class TimeScheduler_Test {
    
    public static void main(String start[]){
        
        TimeSlot ts1 = new TimeSlot(0,4, new Position(4,3),new Position(4,4));        
        
        TimeSlot ts2 = new TimeSlot(4,8, new Position(5,7),new Position(6,5));
        
        TimeSlot ts3 = new TimeSlot(8,10, new Position(6,9),new Position(6,9));
        
        TimeSlot ts4 = new TimeSlot(10,15, new Position(3,6),new Position(76,35));
        
        TimeSlot ts5 = new TimeSlot(10,20, new Position(76,2),new Position(86,35));
        
        // ts6 repeats the two integers of ts1 with different positions, so the output shows how
        // the scheduler handles equal values.
        TimeSlot ts6 = new TimeSlot(0,4, new Position(54,3),new Position(86,55));
        
        TimeSlot ts7 = new TimeSlot(40,6, new Position(54,2),new Position(62,5));
        
        
        
        TimeScheduler time = new TimeScheduler(11);
        
        time.setTimeSlot(ts1);
        
        System.out.println("TimeSlot"+time.getFirstKey());
        
        time.setTimeSlot(ts2);
        
        System.out.println("TimeSlot"+time.getFirstKey());
        System.out.println("Size :"+time.Size());
        
        time.setTimeSlot(ts3);
        
        time.setTimeSlot(ts6);
        
        System.out.println("TimeSlot"+time.getFirstKey());
        
        time.setTimeSlot(ts5);
        
        System.out.println("TimeSlot"+time.getFirstKey());
        
        time.setTimeSlot(ts4);
        time.setTimeSlot(ts7);
                
        System.out.println("TimePriQ: "+time);
        
        
        System.out.println("TimeSlot "+time.getFirstTimeSlot());
        System.out.println("Successor 3 " +time.getSuccessor(3));
        System.out.println("Size :"+time.Size());
        int next=0;
        // Key 0 is printed before any successor check, and the loop ends only when getSuccessor
        // returns -1.
        while (next!=-1){
            System.out.println(time.getTimeSlot(next));
            next=time.getSuccessor(next);
        }
    }
    
}
